/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

public interface RewardVideoAdListener {
    void onRewardVideoAdComplete();

    void onRewardVideoCached(boolean cached);

    void onRewardVideoAdShown();

    void onRewardVideoAdLoaded();

    void onRewardVideoAdClicked();

    void onRewardVideoAdClosed();

    void onRewardVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem rewardItem);
}
