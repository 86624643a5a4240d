/*
 * Stand-in for the GroMore ad SDK (com.bytedance): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

public interface CSJSplashAd {
    MediationManager getMediationManager();

    void setSplashAdListener(SplashAdListener listener);

    /** The splash view; the app puts it in its container. */
    View getSplashView();

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        /** closeType 1: skipped, 2: the countdown ended. */
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
