/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

import android.content.Context;

import standin.StandIn;

public class NativeAd {
    private final Context context;
    private final String slotId;
    private final NativeAdListener listener;

    public NativeAd(Context context, String slotId, NativeAdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(slotId, () -> listener.onAdLoaded(new NativeAdResponse(context, slotId)),
                () -> listener.onAdFailed(-1));
    }

    public void destroy() {
    }
}
