/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class InterstitialAd {
    private final String slotId;
    private final InterstitialAdListener listener;

    public InterstitialAd(Context context, String slotId, InterstitialAdListener listener, long timeoutMs, int type) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(slotId, listener::onAdLoaded, () -> listener.onAdFailed(-1));
    }

    public int getECPM() {
        return StandIn.price(slotId);
    }

    public void showAd(Activity activity) {
        StandIn.showFullScreen(activity, "BeiZi", "interstitial", listener::onAdShown, listener::onAdClick,
                listener::onAdClosed);
    }

    public void destroy() {
    }
}
