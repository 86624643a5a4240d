package com.cat.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ADM jobs an app uses, from its slot ids (mapped by the ADM classes) through UMT, the strategy from the ad
 * server stand-in, ControlImpl and the network adapters to the SDK stand-ins and back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = AdTestHelper.init();
    }

    @Test
    public void splashShowsInItsLayout() {
        AdTestHelper.splash(activity, "064505500718585");
    }

    @Test
    public void rewardVideoRewardsOnShow() {
        assertTrue(AdTestHelper.reward(activity, "15031364").names.contains("onADVideoPlayComplete"));
    }

    /** Kuaishou answers a reward slot it can't fill with empty ad lists: the load fails with the network's error. */
    @Test
    public void rewardVideoWithNoAdFailsToLoad() {
        AdTestHelper.Events events = new AdTestHelper.Events();
        new ADRewardVideoAd(activity, new ADMParams.Builder().slotId("ks-reward-nofill").show(1).build(), events).loadAD();
        events.await(AdTestHelper.FAILED);
        assertTrue(events.message, events.message.contains("adnSlotId:ks-reward-nofill adnId:3 code:-4005"));
    }

    @Test
    public void interstitialShowsWhenLoaded() {
        AdTestHelper.interstitial(activity, "15021259");
    }

    @Test
    public void bannerFillsItsLayoutUntilClosed() {
        AdTestHelper.banner(activity, "15031872");
    }

    /** A banner can't show a self-rendered ad: its render fails, and the app hears it. */
    @Test
    public void bannerOnASelfRenderedSlotFailsToRender() {
        AdTestHelper.Events events = new AdTestHelper.Events();
        new ADBannerAd(activity, new ADMParams.Builder().slotId("ks-native").layout(new FrameLayout(activity)).build(), events).loadAD();
        events.await(AdTestHelper.FAILED);
        assertTrue(events.message, events.message.startsWith("1 ") && events.message.contains("400303"));
    }

    @Test
    public void nativeFeedRegisteredAndExpressFeed() {
        assertEquals(Boolean.FALSE, AdTestHelper.nativeAd(activity, "15001140").feed.getExpressAd());
        assertEquals(Boolean.TRUE, AdTestHelper.nativeAd(activity, "15001155").feed.getExpressAd());
    }
}
