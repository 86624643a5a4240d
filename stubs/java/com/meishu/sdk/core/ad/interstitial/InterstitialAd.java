/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdData;
import com.meishu.sdk.core.loader.InteractionListener;

import standin.StandIn;

public class InterstitialAd {
    private final MsAdData data;
    private InteractionListener interactionListener;

    InterstitialAd(String pid) {
        this.data = new MsAdData(pid);
    }

    public MsAdData getData() {
        return data;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void showAd(Activity activity) {
        StandIn.showFullScreen(activity, "Meishu", "interstitial", () -> interactionListener.onAdExposure(),
                () -> interactionListener.onAdClicked(), () -> interactionListener.onAdClosed());
    }
}
