/*
 * Drives the splash template inside a Robolectric activity, with a local HTTP server that serves
 * an 8x8 PNG at /splash.png, a 404 at /missing.png and an empty 200 everywhere else, and that
 * records each /track request. Each test builds an ad and passes it to render. render installs a
 * listener that turns each callback into a string in events, sets a successful view as the
 * activity's content, starts rendering and waits for the first callback. Assertions then compare
 * the ordered events and tracker hits, after runFor has advanced the main looper's clock or
 * waitFor has polled it until work from other threads arrives.
 */
package com.ixvovo.openadsdk.template.rendering.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvovo.openadsdk.R;
import com.ixvovo.openadsdk.api.AdSlot;
import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.api.ImageInfo;
import com.ixvovo.openadsdk.api.VideoInfo;
import com.ixvovo.openadsdk.api.listener.ITemplateInteractionListener;
import com.ixvovo.openadsdk.common.AdError;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.entity.insight.AdDspDisplayInfo;
import com.ixvovo.openadsdk.shake.ShakeInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashTemplateExpressTest {
    /**
     * Callback names in arrival order, such as "render" or "fail 20002". The list is synchronized
     * because it is read by polling loops while work runs on other threads.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Path and query of each request under /track. Entries are added on the server's handler
     * thread, not the test thread.
     */
    private final List<String> trackerHits = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String base;
    /**
     * Kept so a test can pause and resume the host activity around a shown splash.
     */
    private ActivityController<Activity> host;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The SDK is initialised with the Robolectric application before any template is built.
        FanTiAdSdk.init(RuntimeEnvironment.getApplication());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 8x8 RGB image, encoded once as PNG. The handler returns these bytes for
        // /splash.png, so image loads succeed without a real file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Binding to port 0 lets the OS pick a free port; the chosen port is read back into base
        // once the server starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /splash.png gets a body; tracker paths and every other path answer with an
            // empty one.
            byte[] body = path.equals("/splash.png") ? png.toByteArray() : new byte[0];
            if (path.startsWith("/track")) {
                trackerHits.add(exchange.getRequestURI().toString());
            }
            // A length of -1 tells HttpServer that no body follows, which is used for every empty
            // response. Only /missing.png answers 404, so loading that image fails.
            exchange.sendResponseHeaders(path.equals("/missing.png") ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // setup() takes the activity through create, start and resume, so content views set later
        // belong to a resumed activity.
        host = Robolectric.buildActivity(Activity.class).setup();
        activity = host.get();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once instead of waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void imageSplashRendersCountsDownSkipsAndClicks() {
        // render success, then the countdown runs out
        View view = render(imageAd("/splash.png", 2));
        // The title joins the click prompt with the DSP name "Demo" that imageAd sets.
        assertEquals("点击跳转至Demo", text(view, R.id.fanti_ad_txt_title));
        assertEquals("Demo广告", text(view, R.id.fanti_ad_txt_dsp_name));
        // A countdown of 2 is shown as its starting number. After 2000 ms of looper time it has
        // run out, and only "finished" follows "render".
        assertEquals("跳过 2", text(view, R.id.fanti_ad_txt_count_down));
        runFor(2000);
        assertEquals(List.of("render", "finished"), events);

        // skip closes and stops the countdown
        events.clear();
        view = render(imageAd("/splash.png", 2));
        view.findViewById(R.id.fanti_ad_count_and_skip_container_ex).performClick();
        // 5000 ms is well past the 2 s countdown, so a missing "finished" shows the skip stopped
        // it.
        runFor(5000);
        assertEquals(List.of("render", "closed"), events);

        // a tap on the click area clicks, stops the countdown and requests the click URL with the touch
        events.clear();
        view = render(imageAd("/splash.png", 2));
        View clickArea = view.findViewById(R.id.fanti_ad_click_message_container_ex);
        // obtain(downTime, eventTime, action, x, y, metaState): down at (30, 40), then up at (31,
        // 41) 10 ms later.
        clickArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
        clickArea.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 31, 41, 0));
        runFor(5000);
        assertEquals(List.of("render", "clicked"), events);
        // The tracker request goes out off the main thread, so the list is polled rather than read
        // at once.
        waitFor(() -> !trackerHits.isEmpty());
        // The click tracker's placeholders are filled from the touch: __DOWN_X__,__DOWN_Y__ become
        // 30,40 and __UP_X__,__UP_Y__ become 31,41. Exactly one request arrives.
        assertEquals(List.of("/track/click?down=30,40&up=31,41"), trackerHits);

        // a deep-link ad opens its app on the first tap and counts the click
        events.clear();
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("demo://open"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "demo.app";
        app.activityInfo.name = "demo.app.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(deepLink, app);
        UnifyAdInfo deepLinkAd = imageAd("/splash.png", 2);
        deepLinkAd.setDeepLink("demo://open");
        clickArea = render(deepLinkAd).findViewById(R.id.fanti_ad_click_message_container_ex);
        clickArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
        clickArea.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 31, 41, 0));
        // Checked without advancing the looper, so the click callback has already run by the time
        // the tap's dispatch returns.
        assertEquals(List.of("render", "clicked"), events);
        assertEquals("demo://open", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // an image that does not load fails the render with 20002
        events.clear();
        render(imageAd("/missing.png", 2));
        // A failed image load reports only the failure; "render" never comes.
        assertEquals(List.of("fail 20002"), events);
    }

    @Test
    public void shakeSplashClicksOnAShakeOnce() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensorManager = shadowOf(sensorManager);
        // Adds an accelerometer to the shadow SensorManager so the template finds one to listen
        // to.
        shadowSensorManager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        UnifyAdInfo ad = imageAd("/splash.png", 5);
        ad.setShakeInfo(new ShakeInfo("摇一摇", 12f));
        View view = render(ad);
        // With shake info, the title uses the shake prompt in place of the click prompt.
        assertEquals("摇一摇跳转至Demo", text(view, R.id.fanti_ad_txt_title));

        // A y value of 5 (gravity 9.8 on z) triggers nothing; y at 30 does.
        shadowSensorManager.sendSensorEventToListeners(acceleration(0f, 5f, 9.8f));
        assertEquals(List.of("render"), events);
        shadowSensorManager.sendSensorEventToListeners(acceleration(0f, 30f, 9.8f));
        runFor(2000);
        // A second strong reading 2000 ms after the first adds no event, and 7000 ms in all passes
        // the 5 s countdown without "finished". So one shake produces one shake and one click, and
        // the click ends the countdown.
        shadowSensorManager.sendSensorEventToListeners(acceleration(0f, 30f, 9.8f));
        runFor(5000);
        assertEquals(List.of("render", "shake", "clicked"), events);
    }

    @Test
    public void failedShakeSplashIgnoresShakes() {
        ShadowSensorManager shadowSensorManager = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        shadowSensorManager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        UnifyAdInfo ad = imageAd("/missing.png", 5);
        ad.setShakeInfo(new ShakeInfo("摇一摇", 12f));
        render(ad);
        // The render failed because /missing.png answers 404, so this strong shake must produce
        // neither "shake" nor "clicked".
        shadowSensorManager.sendSensorEventToListeners(acceleration(0f, 30f, 9.8f));
        runFor(1000);
        assertEquals(List.of("fail 20002"), events);
    }

    @Test
    public void videoSplashRendersWhenPreparedAndFailsOnAnError() {
        String url = base + "/splash.mp4";
        // ShadowMediaPlayer only plays sources registered with MediaInfo: a 5000 ms duration and a
        // preparation delay of 0, so "render" comes once the video is prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        render(videoAd(url));
        assertEquals(List.of("render"), events);

        events.clear();
        String broken = base + "/broken.mp4";
        ShadowMediaPlayer.MediaInfo brokenInfo = new ShadowMediaPlayer.MediaInfo(5000, 0);
        // Schedules a MediaPlayer error 100 ms into playback, with what 1 (MEDIA_ERROR_UNKNOWN)
        // and extra -1004 (MEDIA_ERROR_IO).
        brokenInfo.scheduleErrorAtOffset(100, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broken), brokenInfo);
        render(videoAd(broken));
        runFor(500);
        // contains rather than equals, since "render" may be reported before the playback error
        // turns into the failure.
        assertTrue(events.contains("fail 20003"));
    }

    @Test
    public void videoSplashRendersInATemplateWithoutCoverOrLabelView() {
        String url = base + "/splash.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        UnifyAdInfo ad = new UnifyAdInfo();
        // This ad has a cover image and a DSP logo, unlike videoAd, so both loads run.
        ad.setVideoInfo(new VideoInfo(url, base + "/splash.png"));
        ad.setAdDspDisplayInfo(new AdDspDisplayInfo("Demo", base + "/splash.png"));
        SplashTemplateExpress express = new SplashTemplateExpress(activity, new AdSlot(), ad);
        // The view is taken before rendering so views can be removed from the template first.
        View view = express.getAdView(activity);
        // Removes the image view and the DSP name label from their parents, so the render must
        // cope with them being absent.
        for (int id : new int[] {R.id.fanti_ad_image_view, R.id.fanti_ad_txt_dsp_name}) {
            View gone = view.findViewById(id);
            ((ViewGroup) gone.getParent()).removeView(gone);
        }
        render(express);
        // the DSP logo shows, and the cover image, which has no view, breaks nothing in the 300 ms after
        waitFor(() -> view.findViewById(R.id.fanti_ad_dsp_logo).getVisibility() == View.VISIBLE);
        // Polls for 300 ms of wall time, idling the looper all the while, so late cover-image work
        // gets a chance to run.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(List.of("render"), events);
    }

    @Test
    public void destroyedSplashCallsBackNoMore() {
        // destroyed while shown after a tap: the host's pause and resume no longer finish it
        SplashTemplateExpress express = new SplashTemplateExpress(activity, new AdSlot(), imageAd("/splash.png", 2));
        View clickArea = render(express).findViewById(R.id.fanti_ad_click_message_container_ex);
        clickArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
        clickArea.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 31, 41, 0));
        // Destroying after the tap reports "closed" once.
        express.destroy();
        // The pause and resume of the host add nothing to events after destroy.
        host.pause().resume();
        assertEquals(List.of("render", "clicked", "closed"), events);

        // destroyed while its countdown runs: the countdown no longer finishes it
        events.clear();
        express = new SplashTemplateExpress(activity, new AdSlot(), imageAd("/splash.png", 2));
        render(express);
        express.destroy();
        // 3000 ms is past the 2 s countdown; no "finished" arrives after "closed".
        runFor(3000);
        assertEquals(List.of("render", "closed"), events);
    }

    /**
     * An image ad at base + path with a countdown in seconds, the DSP name "Demo" with no logo,
     * and one click tracker whose placeholders are replaced by the touch coordinates.
     */
    private UnifyAdInfo imageAd(String path, int countdown) {
        UnifyAdInfo ad = new UnifyAdInfo();
        ad.setImageInfo(new ImageInfo(base + path));
        ad.setCountdown(countdown);
        ad.setAdDspDisplayInfo(new AdDspDisplayInfo("Demo", null));
        ad.setTrackingUrls("click", List.of(base + "/track/click?down=__DOWN_X__,__DOWN_Y__&up=__UP_X__,__UP_Y__"));
        return ad;
    }

    /**
     * A video ad with no cover URL and no DSP display info.
     */
    private UnifyAdInfo videoAd(String url) {
        UnifyAdInfo ad = new UnifyAdInfo();
        ad.setVideoInfo(new VideoInfo(url, null));
        return ad;
    }

    /** Renders the ad as an app does and, on success, shows its view in the activity. */
    private View render(UnifyAdInfo ad) {
        return render(new SplashTemplateExpress(activity, new AdSlot(), ad));
    }

    private View render(SplashTemplateExpress express) {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals; it carries the shown view out.
        View[] shown = new View[1];
        express.setExpressInteractionListener(new ITemplateInteractionListener() {
            @Override
            public void onAdRenderSuccess(View adView) {
                events.add("render");
                shown[0] = adView;
                // Setting the view as content attaches it to the resumed activity, so clicks and
                // touches dispatched later reach it.
                activity.setContentView(adView);
            }

            @Override
            public void onAdRenderFail(AdError error) {
                events.add("fail " + error.getCode());
            }

            @Override
            public void onAdClicked(View adView) {
                events.add("clicked");
            }

            @Override
            public void onAdShake() {
                events.add("shake");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onAdFinished() {
                events.add("finished");
            }
        });
        express.startRender();
        // Returns on the first callback, success or failure. After a failure shown[0] stays null,
        // and so does the value returned.
        waitFor(() -> !events.isEmpty());
        return shown[0];
    }

    private static SensorEvent acceleration(float x, float y, float z) {
        // A fresh accelerometer sensor with readings x, y and z; the shadow manager delivers the
        // event to each registered listener.
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] {x, y, z}).build();
    }

    /** Advances the main looper's clock step by step, so that work posted on the way runs too. */
    private static void runFor(int millis) {
        // Runs in 100 ms steps, so posted delays fire in order. A time that is not a multiple of
        // 100 rounds up: 250 takes three steps, 300 ms.
        for (int i = 0; i < millis; i += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not in the view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (image loads and reports run on other threads). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // At most 300 rounds of idling plus a 10 ms sleep, about 3 s of wall time. The final
        // assert fails the test if the condition still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
