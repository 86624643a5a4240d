package com.lantedex.api.bean;

/**
 * Splash ad events, called on the main thread.
 */
public interface UMTSplashAdListener extends UMTAdListener<UMTSplashAd> {

    void onShowError(UMTErrorInfo error);
}
