/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

import standin.StandIn;

/** Events go to the listener set at the time they fire; after setLoadListener(null) none do. */
public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;
    private View shown;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.load(adPlaceId, () -> {
            ready = true;
            fire(l -> {
                l.onADLoaded();
                l.onAdCacheSuccess();
            });
        }, () -> fire(l -> l.onNoAd(404, "no fill: " + adPlaceId)));
    }

    public void show(Activity activity) {
        shown = StandIn.showFullScreen(activity, "Baidu", "interstitial", () -> fire(ExpressInterstitialListener::onADExposed),
                () -> fire(ExpressInterstitialListener::onAdClick), () -> fire(ExpressInterstitialListener::onAdClose));
    }

    public String getECPMLevel() {
        return String.valueOf(StandIn.price(adPlaceId));
    }

    public boolean isReady() {
        return ready;
    }

    /** Takes a shown ad off the screen without a close event. */
    public void destroy() {
        ready = false;
        if (shown != null && shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
    }

    private void fire(Consumer<ExpressInterstitialListener> event) {
        if (listener != null) {
            event.accept(listener);
        }
    }
}
