/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

public interface SplashAdListener {
    void onAdLoadSuccess();

    void onAdCacheSuccess();

    void onSplashAdLoadFail(AdError error);

    void onSplashAdShow();

    void onSplashAdShowError(AdError error);

    void onSplashAdClick();

    void onSplashAdClose(boolean skipped);
}
