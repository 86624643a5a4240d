/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import standin.StandIn;

/** A close before the countdown ends is a skip (onAdSkip), the countdown's end a dismissal: one of the two per close. */
public class SplashAd {
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean ready;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StandIn.load(adPlaceId, () -> {
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, () -> listener.onAdFailed("no fill: " + adPlaceId));
    }

    public void show(ViewGroup container) {
        final long start = SystemClock.uptimeMillis();
        StandIn.showSplash(container, "Baidu", () -> {
            listener.onAdPresent();
            listener.onAdExposed();
        }, listener::onAdClick, () -> {
            if (SystemClock.uptimeMillis() - start < StandIn.SPLASH_COUNTDOWN_MS) {
                listener.onAdSkip();
            } else {
                listener.onAdDismissed();
            }
        });
    }

    public String getECPMLevel() {
        return String.valueOf(StandIn.price(adPlaceId));
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
