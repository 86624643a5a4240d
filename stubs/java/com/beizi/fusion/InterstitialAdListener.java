/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.fusion;

public interface InterstitialAdListener {
    void onAdFailed(int errorCode);

    void onAdLoaded();

    void onAdShown();

    void onAdClosed();

    void onAdClick();
}
