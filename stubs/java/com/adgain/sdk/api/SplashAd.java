/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

import android.view.ViewGroup;

import standin.StandIn;

public class SplashAd {
    private final AdRequest request;
    private final SplashAdListener listener;
    private boolean ready;

    public SplashAd(AdRequest request, SplashAdListener listener, int timeoutMs) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(request.getCodeId(), () -> {
            listener.onAdLoadSuccess();
            ready = true;
            listener.onAdCacheSuccess();
        }, () -> listener.onSplashAdLoadFail(AdError.noFill()));
    }

    public int getBidPrice() {
        return StandIn.price(request.getCodeId());
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        StandIn.showSplash(container, "AdGain", listener::onSplashAdShow, listener::onSplashAdClick,
                () -> listener.onSplashAdClose(false));
    }

    public void destroyAd() {
        ready = false;
    }
}
