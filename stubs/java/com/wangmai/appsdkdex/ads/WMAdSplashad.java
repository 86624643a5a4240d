/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.appsdkdex.ads;

import android.view.ViewGroup;

import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;

import standin.StandIn;

public class WMAdSplashad {
    private WMAdSlot slot;
    private XAdSplashListener listener;

    public void load(WMAdSlot slot, XAdSplashListener listener) {
        this.slot = slot;
        this.listener = listener;
        listener.onAdRequest();
        StandIn.load(slot.getSlotId(), listener::onAdLoad, () -> listener.onNoAd("no fill"));
    }

    public int getECPM() {
        return StandIn.price(slot.getSlotId());
    }

    public void show(ViewGroup container) {
        StandIn.showSplash(container, "Wangmai", listener::onExposure, listener::onClick, listener::onAdDismissed);
    }

    public void destroy() {
    }
}
