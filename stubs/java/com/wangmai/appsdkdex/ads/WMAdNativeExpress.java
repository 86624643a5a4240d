/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.appsdkdex.ads;

import android.view.View;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.common.Ilistener.XAdNativeExpressListener;
import com.wangmai.common.bean.WMAdSlot;

import standin.StandIn;

public class WMAdNativeExpress {
    private final WMAdSlot slot;
    private final XAdNativeExpressListener listener;

    public WMAdNativeExpress(WMAdSlot slot, XAdNativeExpressListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    /** Loads and renders: the placeholder view comes back through onRenderSuccess. */
    public void load() {
        listener.onAdRequest();
        StandIn.load(slot.getSlotId(), () -> {
            listener.onADIsVideo(false);
            View view = StandIn.adView(WMAdSdk.getContext(), "Wangmai", "feed", listener::onClick, listener::onAdClose);
            StandIn.onAttached(view, listener::onExposure);
            listener.onRenderSuccess(view, 0, 0);
        }, () -> listener.onNoAd("no fill"));
    }

    public int getECPM() {
        return StandIn.price(slot.getSlotId());
    }

    public void destroy() {
    }
}
