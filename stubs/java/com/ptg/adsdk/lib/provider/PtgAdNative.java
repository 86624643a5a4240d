/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.provider;

import android.content.Context;

import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;

public interface PtgAdNative {
    void loadSplashAd(Context context, AdSlot slot, SplashAdListener listener);

    void loadInteractionExpressAd(Context context, AdSlot slot, InteractionExpressAdListener listener);

    void loadRewardVideoAd(Context context, AdSlot slot, RewardVideoAdListener listener);

    void loadNativeExpressAd(Context context, AdSlot slot, NativeExpressAdListener listener);

    interface SplashAdListener {
        void onError(AdError error);

        void onTimeout();

        void onSplashAdLoad(PtgSplashAd ad);
    }

    interface InteractionExpressAdListener {
        void onInteractionAdLoad(PtgInteractionAd ad);

        void onError(AdError error);
    }

    interface RewardVideoAdListener {
        void onRewardVideoAdLoad(PtgRewardVideoAd ad);

        void onError(AdError error);
    }

    interface NativeExpressAdListener {
        void onNativeExpressAdLoad(PtgNativeExpressAd ad);

        void onError(AdError error);
    }
}
