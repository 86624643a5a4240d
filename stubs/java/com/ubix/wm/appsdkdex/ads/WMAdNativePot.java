/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.appsdkdex.ads;

import android.content.Context;

import com.ubix.wm.appsdkdex.WMAdSdk;
import com.ubix.wm.common.Ilistener.XAdNativePotListener;
import com.ubix.wm.common.bean.WMAdSlot;
import com.ubix.wm.common.nativepot.NativeWMResponse;

import standin.StandIn;

/** A self-render feed ad: load() hands over its material as a NativeWMResponse. */
public class WMAdNativePot {
    private final WMAdSlot slot;
    private final XAdNativePotListener listener;
    private boolean destroyed;

    public WMAdNativePot(WMAdSlot slot, XAdNativePotListener listener) {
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
        StandIn.load(slot.getSlotId(),
                event(() -> listener.onNativePresent(new NativeWMResponse(context, event(listener::onExposure), event(listener::onClick)))),
                event(() -> listener.onNoAd("no fill")));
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
