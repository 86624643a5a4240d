/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.interf;

import android.app.Activity;

import com.ptg.adsdk.lib.model.AdError;

public interface PtgInteractionAd {
    NativeAdvertData getAdvertData();

    boolean isReady();

    void showInteractionAd(Activity activity);

    void setAdInteractionListener(AdInteractionListener listener);

    /** Closes the shown ad: onAdDismiss. */
    void closureInterstitialAd();

    void destroy();

    long getEcpm();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();

        void onRenderError(AdError error);
    }
}
