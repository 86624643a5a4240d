/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class InterstitialAd {
    private final String slotId;
    private final InterstitialAdListener listener;

    public InterstitialAd(Context context, String slotId, InterstitialAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    /**
     * A failed load always gives the fixed code -1 in this stub, not the SDK's own error code.
     */
    public void loadAd() {
        StandIn.load(slotId, () -> {
            listener.onAdLoaded();
            listener.onAdCacheLoaded(true);
        }, () -> listener.onAdFailedToLoad(-1));
    }

    public int getPrice() {
        return StandIn.price(slotId);
    }

    public void show(Activity activity) {
        StandIn.showFullScreen(activity, "Octopus", "interstitial", listener::onAdShown, listener::onAdClicked,
                listener::onAdClosed);
    }

    public void destroy() {
    }
}
