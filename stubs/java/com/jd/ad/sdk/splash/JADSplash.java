/* Stand-in for the JD ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.jd.ad.sdk.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public class JADSplash {
    private final Context context;
    private final String slotId;
    private JADExtra extra;
    private View splashView;

    public JADSplash(Context context, String slotId, int renderWidth) {
        this.context = context;
        this.slotId = slotId;
    }

    /**
     * Loads, then renders the placeholder: exposure when it is attached, its click, and one close by its close
     * control or its 5 s countdown.
     */
    public void loadAd(JADSplashListener listener) {
        StandIn.load(slotId, () -> {
            extra = new JADExtra(StandIn.price(slotId));
            listener.onLoadSuccess();
            final boolean[] closed = {false};
            Runnable closeOnce = () -> {
                if (!closed[0]) {
                    closed[0] = true;
                    listener.onClose();
                }
            };
            splashView = StandIn.adView(context, "JD", "splash", listener::onClick, closeOnce);
            StandIn.onAttached(splashView, () -> {
                listener.onExposure();
                StandIn.postDelayed(closeOnce, StandIn.SPLASH_COUNTDOWN_MS);
            });
            listener.onRenderSuccess(splashView);
        }, () -> listener.onLoadFailure(-1, "no fill"));
    }

    /** Null until loaded. */
    public JADExtra getJADExtra() {
        return extra;
    }

    public void removeSplashView() {
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }

    public void destroy() {
    }
}
