/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

public interface SplashAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdCacheLoaded(boolean cached);

    void onAdShown();

    void onAdTick(long millisLeft);

    void onAdClosed();

    void onAdClicked();
}
