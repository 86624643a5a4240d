package com.cat.sdk.ad;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Network Fancy (built-in 9, the Ptg SDK): its four formats, and its self-rendered feed, through the ADM classes;
 * a reward video whose verification fails earns no reward.
 */
@RunWith(RobolectricTestRunner.class)
public class FancyTest {
    @Test
    public void allFormats() {
        Activity activity = AdTestHelper.init();
        AdTestHelper.allFormats(activity, "fancy");
        AdTestHelper.nativeAd(activity, "fancy-native");
    }

    @Test
    public void failedRewardVerificationEarnsNoReward() {
        AdTestHelper.rewardNotEarned(AdTestHelper.init(), "fancy-reward-noreward");
    }
}
