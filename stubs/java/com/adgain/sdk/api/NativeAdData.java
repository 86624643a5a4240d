/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class NativeAdData {
    private final int price;
    private final View feedView;
    private NativeAdAllEventListener listener;

    NativeAdData(Context context, String codeId) {
        price = StandIn.price(codeId);
        feedView = StandIn.adView(context, "AdGain", "feed", () -> listener.onAdClicked(),
                () -> listener.onAdClose(getFeedView()));
    }

    public void setNativeAdEventListener(NativeAdAllEventListener listener) {
        this.listener = listener;
        StandIn.onAttached(feedView, listener::onAdExposed);
    }

    public View getFeedView() {
        return feedView;
    }

    public long getPrice() {
        return price;
    }
}
