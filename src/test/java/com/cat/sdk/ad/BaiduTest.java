package com.cat.sdk.ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Baidu network (built in) through the ADM classes: each format loaded, shown, clicked and closed;
 * a reward video whose verification fails earns no reward.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduTest {
    @Test
    public void allFormats() {
        AdTestHelper.allFormats(AdTestHelper.init(), "baidu");
    }

    @Test
    public void failedRewardVerificationEarnsNoReward() {
        AdTestHelper.rewardNotEarned(AdTestHelper.init(), "baidu-reward-noreward");
    }
}
