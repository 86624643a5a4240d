/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

public interface RewardAdListener {
    void onRewardAdLoadSuccess();

    void onRewardAdLoadCached();

    void onRewardAdShow();

    void onRewardAdPlayStart();

    void onRewardAdPlayEnd();

    void onRewardAdClick();

    void onRewardAdClosed();

    void onRewardAdLoadError(AdError error);

    void onRewardAdShowError(AdError error);

    void onRewardVerify();

    void onAdSkip();
}
