/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

import android.content.Context;
import android.view.View;

import com.octopus.ad.internal.nativead.NativeAdEventListener;

import standin.StandIn;

public class NativeAdResponse {
    private final int price;
    private final View nativeView;
    private NativeAdEventListener listener;

    NativeAdResponse(Context context, String slotId) {
        price = StandIn.price(slotId);
        nativeView = StandIn.adView(context, "Octopus", "feed", () -> listener.onAdClick(), () -> listener.onAdClose());
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
        StandIn.onAttached(nativeView, listener::onADExposed);
    }

    public View getNativeView() {
        return nativeView;
    }

    public long getPrice() {
        return price;
    }
}
