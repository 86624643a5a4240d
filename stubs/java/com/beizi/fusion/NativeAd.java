/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.fusion;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class NativeAd {
    private final Context context;
    private final String slotId;
    private final NativeAdListener listener;

    public NativeAd(Context context, String slotId, NativeAdListener listener, long timeoutMs, int type) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    /** Loads an ad of the given size in dp; the rendered view comes back through onAdLoaded. */
    public void loadAd(float width, float height) {
        StandIn.load(slotId, () -> {
            View[] view = new View[1];
            view[0] = StandIn.adView(context, "BeiZi", "feed", listener::onAdClick, () -> listener.onAdClosed(view[0]));
            StandIn.onAttached(view[0], listener::onAdShown);
            listener.onAdLoaded(view[0]);
        }, () -> listener.onAdFailed(-1));
    }

    public double getECPM() {
        return StandIn.price(slotId);
    }

    public void destroy() {
    }
}
