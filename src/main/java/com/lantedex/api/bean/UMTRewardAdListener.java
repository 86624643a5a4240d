package com.lantedex.api.bean;

/**
 * Reward video ad events, called on the main thread. A show failure arrives as onVideoPlayError.
 */
public interface UMTRewardAdListener {

    void onAdLoaded(UMTRewardAd rewardAd);

    void onAdShow(UMTRewardAd rewardAd);

    void onAdClick(UMTRewardAd rewardAd);

    void onAdDismiss(UMTRewardAd rewardAd);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(UMTErrorInfo error);

    void onVideoSkip();

    void onRewardVerify();

    void onError(UMTErrorInfo error);
}
