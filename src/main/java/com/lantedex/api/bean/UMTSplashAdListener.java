package com.lantedex.api.bean;

/**
 * Splash ad events, called on the main thread.
 */
public interface UMTSplashAdListener {

    void onAdLoaded(UMTSplashAd splashAd);

    void onAdShow(UMTSplashAd splashAd);

    void onAdClick(UMTSplashAd splashAd);

    void onAdDismiss(UMTSplashAd splashAd);

    void onShowError(UMTErrorInfo error);

    void onError(UMTErrorInfo error);
}
