package com.lantedex.api.bean;

/**
 * Reward video ad events, called on the main thread. A show failure arrives as onVideoPlayError.
 */
public interface UMTRewardAdListener extends UMTAdListener<UMTRewardAd> {

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(UMTErrorInfo error);

    void onVideoSkip();

    void onRewardVerify();
}
