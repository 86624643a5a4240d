/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.interf;

import android.view.ViewGroup;

import com.ptg.adsdk.lib.model.AdError;

public interface PtgSplashAd {
    void setSplashInteractionListener(AdInteractionListener listener);

    /** Renders the loaded splash: onRenderSuccess or onRenderError. */
    void preload();

    /** Puts the splash into the container: onAdShow, then onAdSkip (its close control) or onAdTimeOver. */
    void showSplashAd(ViewGroup container);

    boolean isReady();

    void destroy();

    long getEcpm();

    NativeAdvertData getAdvertData();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();

        void onRenderSuccess();

        void onRenderError(AdError error);
    }
}
