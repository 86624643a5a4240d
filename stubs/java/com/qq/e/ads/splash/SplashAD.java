/*
 * Stand-in for the YLH ad SDK (com.qq.e): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * fetchAdOnly() loads; showAd(container) shows. A tick reports the time left when the splash
 * appears and when it closes, so a close before the countdown ends shows time left.
 */
public class SplashAD {
    private static final long EXPIRE_MS = 30 * 60 * 1000L;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandIn.load(posId, () -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MS);
        }, () -> listener.onNoAD(new AdError(5004, "no fill: " + posId)));
    }

    public void showAd(ViewGroup container) {
        final long start = SystemClock.uptimeMillis();
        StandIn.showSplash(container, "YLH", () -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(StandIn.SPLASH_COUNTDOWN_MS);
        }, listener::onADClicked, () -> {
            listener.onADTick(Math.max(0, StandIn.SPLASH_COUNTDOWN_MS - (SystemClock.uptimeMillis() - start)));
            listener.onADDismissed();
        });
    }

    public int getECPM() {
        return StandIn.price(posId);
    }

    public boolean isValid() {
        return loaded;
    }
}
