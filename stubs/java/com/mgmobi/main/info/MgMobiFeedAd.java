/*
 * Stand-in for the MgMobi ad SDK (com.mgmobi), not the real SDK: a plain placeholder so that the custom network
 * adapters in com.cat.sdk.custom.mg run here. Behaviour comes from standin.StandIn.
 */
package com.mgmobi.main.info;

import android.app.Activity;
import android.view.View;

import standin.StandIn;

public class MgMobiFeedAd {
    private final String codeId;
    private MgAdInteractionListener listener;
    private View feedView;

    public MgMobiFeedAd(String codeId) {
        this.codeId = codeId;
    }

    public void setMgInteractionListener(MgAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StandIn.post(() -> listener.onRenderSuccess());
    }

    /** The placeholder, made once: in a window it is shown, its close control is a dislike. */
    public View getFeedView(Activity activity) {
        if (feedView == null) {
            feedView = StandIn.adView(activity, "MG", "feed", () -> listener.onClicked(), () -> listener.onDislikeClicked());
            feedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    StandIn.post(() -> listener.onAdShow());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return feedView;
    }

    public long getECPM() {
        return StandIn.price(codeId);
    }
}
