package com.cat.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The custom networks MS, GT, OTP, RS, WM, OW, FS and BZ: each format through the ADM classes, on its own slots (and MG's and FY's unverified rewards). */
@RunWith(RobolectricTestRunner.class)
public class CustomNetworksTest {
    @Test
    public void ms() {
        AdTestHelper.allFormats(AdTestHelper.init(), "ms");
    }

    @Test
    public void gt() {
        AdTestHelper.allFormats(AdTestHelper.init(), "gt");
    }

    @Test
    public void otp() {
        AdTestHelper.allFormats(AdTestHelper.init(), "otp");
    }

    /** Its reward video, rendered and then exposed, is shown once. */
    @Test
    public void rs() {
        Activity activity = AdTestHelper.init();
        AdTestHelper.splash(activity, "rs-splash");
        AdTestHelper.Events reward = AdTestHelper.reward(activity, "rs-reward");
        assertEquals(reward.names.toString(), 1, Collections.frequency(reward.names, AdTestHelper.SHOWN));
        AdTestHelper.interstitial(activity, "rs-interstitial");
        AdTestHelper.nativeAd(activity, "rs-feed");
    }

    @Test
    public void wm() {
        AdTestHelper.allFormats(AdTestHelper.init(), "wm");
    }

    /** OW has no feed. */
    @Test
    public void ow() {
        Activity activity = AdTestHelper.init();
        AdTestHelper.splash(activity, "ow-splash");
        AdTestHelper.reward(activity, "ow-reward");
        AdTestHelper.interstitial(activity, "ow-interstitial");
    }

    @Test
    public void fs() {
        AdTestHelper.allFormats(AdTestHelper.init(), "fs");
    }

    @Test
    public void bz() {
        AdTestHelper.allFormats(AdTestHelper.init(), "bz");
    }

    /** A reward video the network did not verify (MG, FY) or that was skipped (OW) earns no reward. */
    @Test
    public void unverifiedRewards() {
        Activity activity = AdTestHelper.init();
        for (String slotId : new String[]{"mg-reward-noreward", "fy-reward-noreward", "ow-reward-noreward"}) {
            AdTestHelper.rewardNotEarned(activity, slotId);
        }
    }

    /** A network's failed load reaches the app at once, not at the time limit (OTP and BZ splash, RS feed). */
    @Test
    public void failedLoads() {
        Activity activity = AdTestHelper.init();
        for (String slotId : new String[]{"otp-splash-nofill", "bz-splash-nofill"}) {
            AdTestHelper.Events events = new AdTestHelper.Events();
            new ADSplashAd(activity, new ADMParams.Builder().slotId(slotId).show(0).layout(new FrameLayout(activity)).build(), events).loadAD();
            events.await(AdTestHelper.FAILED);
            assertTrue(events.message, events.message.contains("adnSlotId:" + slotId));
        }
        AdTestHelper.Events events = new AdTestHelper.Events();
        new ADNativeExpressAd(activity, new ADMParams.Builder().slotId("rs-feed-nofill").build(), events).loadAD();
        events.await(AdTestHelper.FAILED);
        assertTrue(events.message, events.message.contains("adnSlotId:rs-feed-nofill"));
    }
}
