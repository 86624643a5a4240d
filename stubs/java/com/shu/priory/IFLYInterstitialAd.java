/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory;

import android.app.Activity;
import android.content.Context;

import com.shu.priory.Interstitial.IFLYInterstitialListener;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.RewardDataRef;

import standin.StandIn;

public class IFLYInterstitialAd {
    private final String slotId;
    private final IFLYInterstitialListener listener;

    public IFLYInterstitialAd(Context context, String slotId, IFLYInterstitialListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    /**
     * This stub never calls onAdVideoCached or onAdVideoComplete, so listeners waiting on them get
     * nothing.
     */
    public void loadAd() {
        StandIn.load(slotId, () -> listener.onAdLoaded(new RewardDataRef(slotId)),
                () -> listener.onAdFailed(new AdError(-1, "no fill")));
    }

    public void showFullScreenAd(Activity activity) {
        StandIn.showFullScreen(activity, "iFly", "interstitial", listener::onAdExposure, listener::onAdClick,
                listener::onADClose);
    }

    public void destroy() {
    }
}
