/*
 * Stand-in for the MgMobi ad SDK (com.mgmobi), not the real SDK: a plain placeholder so that the custom network
 * adapters in com.cat.sdk.custom.mg run here. Behaviour comes from standin.StandIn.
 */
package com.mgmobi.main.info;

import android.app.Activity;

import standin.StandIn;

/** A full-screen ad: the interstitial, and the reward video too. */
public class MgMobiInterstitialAd {
    private final String codeId;
    private final String format;
    private final Runnable onShow;
    private final Runnable onClick;
    private final Runnable onClose;

    public MgMobiInterstitialAd(String codeId, String format, Runnable onShow, Runnable onClick, Runnable onClose) {
        this.codeId = codeId;
        this.format = format;
        this.onShow = onShow;
        this.onClick = onClick;
        this.onClose = onClose;
    }

    public int getEcpm() {
        return StandIn.price(codeId);
    }

    public void show(Activity activity) {
        StandIn.showFullScreen(activity, "MG", format, onShow, onClick, onClose);
    }

    public void onDestory() {
    }
}
