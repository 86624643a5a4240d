/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

public interface InterstitialAdListener {
    void onInterstitialAdLoadError(AdError error);

    void onInterstitialAdLoadSuccess();

    void onInterstitialAdLoadCached();

    void onInterstitialAdShow();

    void onInterstitialAdPlayEnd();

    void onInterstitialAdClick();

    void onInterstitialAdClosed();

    void onInterstitialAdShowError(AdError error);
}
