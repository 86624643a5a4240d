/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

import android.app.Activity;

import standin.StandIn;

public class InterstitialAd {
    private final AdRequest request;
    private final InterstitialAdListener listener;

    public InterstitialAd(AdRequest request, InterstitialAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(request.getCodeId(), () -> {
            listener.onInterstitialAdLoadSuccess();
            listener.onInterstitialAdLoadCached();
        }, () -> listener.onInterstitialAdLoadError(AdError.noFill()));
    }

    public int getBidPrice() {
        return StandIn.price(request.getCodeId());
    }

    public void showAd(Activity activity) {
        StandIn.showFullScreen(activity, "AdGain", "interstitial", listener::onInterstitialAdShow,
                listener::onInterstitialAdClick, listener::onInterstitialAdClosed);
    }

    public void destroyAd() {
    }
}
