/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdCacheLoaded(boolean cached);

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
