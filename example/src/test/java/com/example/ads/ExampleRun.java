package com.example.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.AdServer;

/**
 * The host's part of the example: starts the ad server stand-in, builds the activity with its URL and runs the
 * main looper (its clock at real pace) until the ads are done, playing the user: each ad on screen is tapped, then its "close" control.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws InterruptedException {
        AdServer server = AdServer.start();
        try {
            Intent intent = new Intent().putExtra(ExampleActivity.EXTRA_APP_ID, server.appId())
                    .putExtra(ExampleActivity.EXTRA_SERVER_URL, server.url());
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
            long end = System.currentTimeMillis() + 60000;
            long last = System.currentTimeMillis();
            while (!activity.isDone() && last < end) {
                // the looper's clock keeps pace with real time (countdowns, timeouts)
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
                last = now;
                View close = activity.getWindow().getDecorView().findViewWithTag("close");
                if (close != null) {
                    View ad = (View) close.getParent();
                    Log.i(ExampleActivity.TAG, "(the user taps " + (ad.getContentDescription() != null
                            ? "the " + ad.getContentDescription() + " ad" : "the app's native ad view") + ", then its close control)");
                    ad.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    close.performClick();
                }
                Thread.sleep(5);
            }
            assertTrue("the ads did not finish", activity.isDone());
        } finally {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExampleActivity.TAG)) {
                System.out.println(item.msg);
            }
            server.stop();
        }
    }
}
