/*
 * Stand-in for the MgMobi ad SDK (com.mgmobi), not the real SDK: a plain placeholder so that the custom network
 * adapters in com.cat.sdk.custom.mg run here. Behaviour comes from standin.StandIn.
 */
package com.mgmobi.main.info;

import android.app.Activity;
import android.view.View;

import com.mgmobi.main.showback.SplashScreenListener;

import standin.StandIn;

public class MgMobiSplashAd {
    private final String codeId;
    private SplashScreenListener listener;
    private View splashView;
    private boolean closed;

    public MgMobiSplashAd(String codeId) {
        this.codeId = codeId;
    }

    public int getEcpm() {
        return StandIn.price(codeId);
    }

    /**
     * The placeholder; once it is in a window it starts, and its close control or the end of the countdown,
     * whichever comes first, ends it. Events go to the listener set at that time.
     */
    public View getSplashView(Activity activity) {
        if (splashView == null) {
            splashView = StandIn.adView(activity, "MG", "splash", () -> listener.onAdClick(), this::end);
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    StandIn.post(() -> {
                        listener.showStart();
                        StandIn.postDelayed(MgMobiSplashAd.this::end, StandIn.SPLASH_COUNTDOWN_MS);
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return splashView;
    }

    private void end() {
        if (!closed && listener != null) {
            closed = true;
            listener.showEnd();
        }
    }

    public void setSplashScreenListener(SplashScreenListener listener) {
        this.listener = listener;
    }

    public void onDestory() {
        closed = true;
    }
}
