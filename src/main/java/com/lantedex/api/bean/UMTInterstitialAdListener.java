package com.lantedex.api.bean;

/**
 * Interstitial ad events, called on the main thread.
 */
public interface UMTInterstitialAdListener extends UMTAdListener<UMTInterstitialAd> {

    void onShowError(UMTErrorInfo error);
}
