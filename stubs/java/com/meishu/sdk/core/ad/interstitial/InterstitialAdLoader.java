/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdErrorInfo;

import standin.StandIn;

public class InterstitialAdLoader {
    private final MsAdSlot adSlot;
    private final InterstitialAdEventListener listener;

    public InterstitialAdLoader(Activity activity, MsAdSlot adSlot, InterstitialAdEventListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(adSlot.getPid(), () -> listener.onAdReady(new InterstitialAd(adSlot.getPid())),
                () -> listener.onAdError(new AdErrorInfo(-1, "no fill")));
    }

    public void destroy() {
    }
}
