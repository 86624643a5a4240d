/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.appsdkdex.ads;

import android.content.Context;
import android.view.View;

import com.ubix.wm.appsdkdex.WMAdSdk;
import com.ubix.wm.common.Ilistener.XAdNativeExpressListener;
import com.ubix.wm.common.bean.WMAdSlot;

import standin.StandIn;

/** An express feed ad: load() renders the SDK's view; it reports exposure on screen, clicks and its close. */
public class WMAdNativeExpress {
    private final WMAdSlot slot;
    private final XAdNativeExpressListener listener;
    private boolean destroyed;

    public WMAdNativeExpress(WMAdSlot slot, XAdNativeExpressListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void load() {
        Context context = WMAdSdk.getContext();
        StandIn.post(event(listener::onAdRequest));
        if (context == null) {
            StandIn.post(event(() -> listener.onNoAd("sdk not initialised")));
            return;
        }
        StandIn.load(slot.getSlotId(), event(() -> {
            View view = StandIn.adView(context, "Wangmai", "feed", event(listener::onClick), event(listener::onAdClose));
            StandIn.onAttached(view, event(listener::onExposure));
            listener.onRenderSuccess(view, slot.getWidth(), slot.getHeight());
            listener.onADIsVideo(false);
        }), event(() -> listener.onNoAd("no fill")));
    }

    public int getECPM() {
        return StandIn.price(slot.getSlotId());
    }

    public void destroy() {
        destroyed = true;
    }

    /** A destroyed ad reports nothing. */
    private Runnable event(Runnable event) {
        return () -> {
            if (!destroyed) {
                event.run();
            }
        };
    }
}
