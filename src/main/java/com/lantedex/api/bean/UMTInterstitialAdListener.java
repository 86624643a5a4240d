package com.lantedex.api.bean;

/**
 * Interstitial ad events, called on the main thread.
 */
public interface UMTInterstitialAdListener {

    void onAdLoaded(UMTInterstitialAd interstitialAd);

    void onAdShow(UMTInterstitialAd interstitialAd);

    void onAdClick(UMTInterstitialAd interstitialAd);

    void onAdDismiss(UMTInterstitialAd interstitialAd);

    void onShowError(UMTErrorInfo error);

    void onError(UMTErrorInfo error);
}
