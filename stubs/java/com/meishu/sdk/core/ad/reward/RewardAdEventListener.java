/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.utils.AdErrorInfo;

import java.util.Map;

public interface RewardAdEventListener {
    void onVideoCached(RewardVideoAd rewardVideoAd);

    void onReward(Map<String, Object> map);

    void onAdError(AdErrorInfo adErrorInfo);

    void onAdReady(RewardVideoAd rewardVideoAd);
}
