/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public class SplashAd {
    private final String slotId;
    private final AdListener listener;

    public SplashAd(Context context, View skipView, String slotId, AdListener listener, long timeoutMs) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(slotId, listener::onAdLoaded, () -> listener.onAdFailedToLoad(-1));
    }

    public int getECPM() {
        return StandIn.price(slotId);
    }

    public void show(ViewGroup container) {
        StandIn.showSplash(container, "BeiZi", listener::onAdShown, listener::onAdClicked, listener::onAdClosed);
    }

    public void cancel(Context context) {
    }
}
