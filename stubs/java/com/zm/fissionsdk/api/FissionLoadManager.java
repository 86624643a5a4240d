/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zm.fissionsdk.api.interfaces.IFissionInterstitial;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionNative;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.Collections;

import standin.StandIn;

/** Loads post onLoad (a list of one) and then onMaterialCached; a nofill slot posts onError. */
class FissionLoadManager implements IFissionLoadManager {
    private static final String NAME = "Fission";

    @Override
    public void loadSplash(FissionSlot slot, AsyncSplashLoadListener listener) {
        StandIn.load(slot.slotId, () -> {
            listener.onLoad(Collections.singletonList(new Splash(slot.slotId)));
            listener.onMaterialCached();
        }, () -> listener.onError(-1, "no fill"));
    }

    @Override
    public void loadRewardVideo(FissionSlot slot, RewardVideoLoadListener listener) {
        StandIn.load(slot.slotId, () -> {
            listener.onLoad(Collections.singletonList(new RewardVideo(slot.slotId)));
            listener.onMaterialCached();
        }, () -> listener.onError(-1, "no fill"));
    }

    @Override
    public void loadInterstitial(FissionSlot slot, InterstitialLoadListener listener) {
        StandIn.load(slot.slotId, () -> {
            listener.onLoad(Collections.singletonList(new Interstitial(slot.slotId)));
            listener.onMaterialCached();
        }, () -> listener.onError(-1, "no fill"));
    }

    @Override
    public void loadNative(FissionSlot slot, NativeLoadListener listener) {
        StandIn.load(slot.slotId, () -> listener.onLoad(Collections.singletonList(new Native(slot.slotId))),
                () -> listener.onError(-1, "no fill"));
    }

    private static class Splash implements IFissionSplash {
        private final String slotId;
        private SplashInteractionListener listener;

        Splash(String slotId) {
            this.slotId = slotId;
        }

        @Override
        public int getECpm() {
            return StandIn.price(slotId);
        }

        @Override
        public void setSplashInteractionListener(SplashInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showSplash(ViewGroup container) {
            StandIn.showSplash(container, NAME, listener::onShow, () -> listener.onClick(container),
                    listener::onClose);
        }

        @Override
        public void destroy() {
        }
    }

    private static class RewardVideo implements IFissionRewardVideo {
        private final String slotId;
        private RewardVideoInteractionListener listener;

        RewardVideo(String slotId) {
            this.slotId = slotId;
        }

        @Override
        public int getECpm() {
            return StandIn.price(slotId);
        }

        @Override
        public void setRewardInteractionListener(RewardVideoInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showReward(Activity activity) {
            // The stub reports show, video complete and a verified reward of 1 together as soon as
            // the ad opens; a real reward video reports completion only after it has played.
            StandIn.showFullScreen(activity, NAME, "reward", () -> {
                listener.onShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, new Bundle());
            }, () -> listener.onClick(null), listener::onClose);
        }

        @Override
        public void destroy() {
        }
    }

    private static class Interstitial implements IFissionInterstitial {
        private final String slotId;
        private InterstitialInteractionListener listener;

        Interstitial(String slotId) {
            this.slotId = slotId;
        }

        @Override
        public int getECpm() {
            return StandIn.price(slotId);
        }

        @Override
        public void setInterstitialInteractionListener(InterstitialInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInterstitial(Activity activity) {
            StandIn.showFullScreen(activity, NAME, "interstitial", listener::onShow, () -> listener.onClick(null),
                    listener::onClose);
        }

        @Override
        public void destroy() {
        }
    }

    private static class Native implements IFissionNative {
        private final String slotId;
        private NativeExpressInteractionListener listener;
        private View view;

        Native(String slotId) {
            this.slotId = slotId;
        }

        @Override
        public void setNativeExpressListener(NativeExpressInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public long getECpm() {
            return StandIn.price(slotId);
        }

        @Override
        public View getExpressView(Context context) {
            if (view == null) {
                view = StandIn.adView(context, NAME, "feed", () -> listener.onClick(view), listener::onClose);
                StandIn.onAttached(view, listener::onShow);
            }
            return view;
        }
    }
}
