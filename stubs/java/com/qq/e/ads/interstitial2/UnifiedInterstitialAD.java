/*
 * Stand-in for the YLH ad SDK (com.qq.e): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.StandIn;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private View shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        StandIn.load(posId, () -> {
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        }, () -> listener.onNoAD(new AdError(5004, "no fill: " + posId)));
    }

    public void show(Activity activity) {
        shown = StandIn.showFullScreen(activity, "YLH", "interstitial", () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADClosed);
    }

    /** Closes the shown ad as its close control does, later on the main thread. */
    public void close() {
        final View view = shown;
        if (view != null) {
            StandIn.post(() -> view.findViewWithTag("close").performClick());
        }
    }

    public void destroy() {
        loaded = false;
    }

    public boolean isValid() {
        return loaded;
    }

    public int getECPM() {
        return StandIn.price(posId);
    }
}
