/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

import com.adgain.sdk.AdGainSdk;

import java.util.Collections;

import standin.StandIn;

public class NativeUnifiedAd {
    private final AdRequest request;
    private final NativeAdLoadListener listener;

    public NativeUnifiedAd(AdRequest request, NativeAdLoadListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(request.getCodeId(), () -> listener.onAdLoad(Collections.singletonList(
                new NativeAdData(AdGainSdk.getInstance().getContext(), request.getCodeId()))),
                () -> listener.onAdError(AdError.noFill()));
    }

    public void destroyAd() {
    }
}
