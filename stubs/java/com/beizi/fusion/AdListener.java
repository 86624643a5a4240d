/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdTick(long millisLeft);

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdClosed();

    void onAdClicked();
}
