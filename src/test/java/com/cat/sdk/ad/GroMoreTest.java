package com.cat.sdk.ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The GroMore network (built in) through the ADM classes: each format loaded, shown, clicked and closed;
 * a reward video whose verification fails earns no reward.
 */
@RunWith(RobolectricTestRunner.class)
public class GroMoreTest {
    @Test
    public void allFormats() {
        AdTestHelper.allFormats(AdTestHelper.init(), "gromore");
    }

    @Test
    public void failedRewardVerificationEarnsNoReward() {
        AdTestHelper.rewardNotEarned(AdTestHelper.init(), "gromore-reward-noreward");
    }
}
