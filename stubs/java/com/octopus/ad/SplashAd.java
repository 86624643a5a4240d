/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public class SplashAd {
    private final String slotId;
    private final SplashAdListener listener;

    public SplashAd(Context context, String slotId, View skipView, SplashAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(slotId, () -> {
            listener.onAdLoaded();
            listener.onAdCacheLoaded(true);
        }, () -> listener.onAdFailedToLoad(-1));
    }

    public int getPrice() {
        return StandIn.price(slotId);
    }

    public void showAd(ViewGroup container) {
        StandIn.showSplash(container, "Octopus", listener::onAdShown, listener::onAdClicked, listener::onAdClosed);
    }

    public void destroy() {
    }
}
