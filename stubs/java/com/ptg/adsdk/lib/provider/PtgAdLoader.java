/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ptg.adsdk.lib.interf.NativeAdvertData;
import com.ptg.adsdk.lib.interf.PtgAppDownloadListener;
import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.interf.PtgVideoAdListener;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.model.AppInfo;
import com.ptg.adsdk.lib.model.PtgImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.StandIn;

/** The loader behind PtgAdSdk.get(), and its ads. */
public class PtgAdLoader implements PtgAdNative {
    private static final String NETWORK = "Ptg";

    @Override
    public void loadSplashAd(Context context, AdSlot slot, SplashAdListener listener) {
        StandIn.load(slot.getPtgSlotId(), () -> listener.onSplashAdLoad(new SplashAd(slot)), () -> listener.onError(noFill()));
    }

    @Override
    public void loadInteractionExpressAd(Context context, AdSlot slot, InteractionExpressAdListener listener) {
        StandIn.load(slot.getPtgSlotId(), () -> listener.onInteractionAdLoad(new InteractionAd(slot)), () -> listener.onError(noFill()));
    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot slot, RewardVideoAdListener listener) {
        StandIn.load(slot.getPtgSlotId(), () -> listener.onRewardVideoAdLoad(new RewardVideoAd(slot)), () -> listener.onError(noFill()));
    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot slot, NativeExpressAdListener listener) {
        StandIn.load(slot.getPtgSlotId(), () -> listener.onNativeExpressAdLoad(new NativeExpressAd(context, slot)), () -> listener.onError(noFill()));
    }

    private static AdError noFill() {
        return new AdError(40004, "no fill");
    }

    /** Price, advert data, readiness and the listener all ads have; a destroyed ad reports nothing. */
    abstract static class Ad<L> {
        final String slotId;
        L listener;
        boolean destroyed;

        Ad(AdSlot slot) {
            slotId = slot.getPtgSlotId();
        }

        /** The event for the listener set when it runs. */
        Runnable event(Consumer<L> event) {
            return () -> {
                if (listener != null && !destroyed) {
                    event.accept(listener);
                }
            };
        }

        public long getEcpm() {
            return StandIn.price(slotId);
        }

        public boolean isReady() {
            return !destroyed;
        }

        public NativeAdvertData getAdvertData() {
            return ADVERT;
        }

        public void destroy() {
            destroyed = true;
        }
    }

    static class SplashAd extends Ad<PtgSplashAd.AdInteractionListener> implements PtgSplashAd {
        private boolean closed;

        SplashAd(AdSlot slot) {
            super(slot);
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void preload() {
            StandIn.post(event(AdInteractionListener::onRenderSuccess));
        }

        @Override
        public void showSplashAd(ViewGroup container) {
            View view = StandIn.adView(container.getContext(), NETWORK, "splash", event(AdInteractionListener::onAdClicked), () -> close(true));
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            StandIn.post(event(AdInteractionListener::onAdShow));
            StandIn.postDelayed(() -> close(false), StandIn.SPLASH_COUNTDOWN_MS);
        }

        /** Skipped by its close control or over after the countdown, whichever comes first. */
        private void close(boolean skipped) {
            if (!closed) {
                closed = true;
                event(skipped ? AdInteractionListener::onAdSkip : AdInteractionListener::onAdTimeOver).run();
            }
        }
    }

    static class InteractionAd extends Ad<PtgInteractionAd.AdInteractionListener> implements PtgInteractionAd {
        private View shown;

        InteractionAd(AdSlot slot) {
            super(slot);
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInteractionAd(Activity activity) {
            shown = StandIn.showFullScreen(activity, NETWORK, "interstitial", event(AdInteractionListener::onAdShow),
                    event(AdInteractionListener::onAdClicked), event(AdInteractionListener::onAdDismiss));
        }

        @Override
        public void closureInterstitialAd() {
            if (shown != null) {
                StandIn.post(shown.findViewWithTag("close")::performClick);
            }
        }
    }

    static class RewardVideoAd extends Ad<PtgRewardVideoAd.RewardAdInteractionListener> implements PtgRewardVideoAd {
        RewardVideoAd(AdSlot slot) {
            super(slot);
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            StandIn.showFullScreen(activity, NETWORK, "reward", event(listener -> {
                listener.onAdShow();
                listener.onVideoStart();
                listener.onVideoComplete();
                listener.onRewardVerify(StandIn.rewards(slotId), new Bundle());
            }), event(RewardAdInteractionListener::onAdVideoBarClick), event(RewardAdInteractionListener::onAdClose));
        }
    }

    /** Express (the SDK's view) or self render (the app's views), as the slot asked. */
    static class NativeExpressAd extends Ad<PtgNativeExpressAd.AdInteractionListener> implements PtgNativeExpressAd {
        private final Context context;
        private final boolean selfRender;
        private PtgVideoAdListener videoListener;
        private View expressView;
        private ViewGroup container;
        private boolean exposed;

        NativeExpressAd(Context context, AdSlot slot) {
            super(slot);
            this.context = context;
            this.selfRender = slot.isSelfRender();
        }

        @Override
        public boolean isSelfRender() {
            return selfRender;
        }

        @Override
        public void setExpressInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setVideoAdListener(PtgVideoAdListener listener) {
            videoListener = listener;
        }

        @Override
        public void setDownloadListener(PtgAppDownloadListener listener) {
            // The stand-in's ads open a page: there is no download to report.
        }

        @Override
        public boolean isVideo() {
            return false;
        }

        @Override
        public CustomizeVideo getCustomizeVideo() {
            return null;
        }

        @Override
        public void render() {
            if (!selfRender) {
                StandIn.post(event(listener -> listener.onRenderSuccess(getExpressAdView())));
            } else if (container != null) {
                StandIn.onAttached(container, this::expose);
            }
        }

        @Override
        public View getExpressAdView() {
            if (expressView == null) {
                expressView = StandIn.adView(context, NETWORK, "feed", event(AdInteractionListener::onAdClicked), event(AdInteractionListener::onAdDismiss));
                StandIn.onAttached(expressView, this::expose);
            }
            return expressView;
        }

        @Override
        public void registerAdvertViews(ViewGroup container, List<View> clickViews, List<View> creativeClickViews, View closeView) {
            this.container = container;
            List<View> clickable = new ArrayList<>();
            if (clickViews != null) {
                clickable.addAll(clickViews);
            }
            if (creativeClickViews != null) {
                clickable.addAll(creativeClickViews);
            }
            for (View view : clickable) {
                view.setOnClickListener(v -> event(AdInteractionListener::onAdClicked).run());
            }
            if (closeView != null) {
                closeView.setOnClickListener(v -> event(AdInteractionListener::onAdDismiss).run());
            }
        }

        @Override
        public View getMediaView() {
            // Not a video ad: no media view.
            return null;
        }

        @Override
        public void startVideo() {
            if (videoListener != null) {
                StandIn.post(videoListener::onVideoStart);
            }
        }

        @Override
        public void pauseVideo() {
            if (videoListener != null) {
                StandIn.post(videoListener::onVideoPause);
            }
        }

        /** Exposure: once, when the view is on screen. */
        private void expose() {
            if (!exposed) {
                exposed = true;
                event(AdInteractionListener::onAdShow).run();
            }
        }
    }

    /** The material of every stand-in ad: an image ad that opens a page. */
    private static final NativeAdvertData ADVERT = new NativeAdvertData() {
        @Override
        public String getTitle() {
            return "Ptg ad";
        }

        @Override
        public String getDesc() {
            return "A placeholder ad";
        }

        @Override
        public String getBrand() {
            return NETWORK;
        }

        @Override
        public String getLogo() {
            return "";
        }

        @Override
        public List<PtgImageInfo> getImageList() {
            return new ArrayList<>();
        }

        @Override
        public String getVideoUrl() {
            return "";
        }

        @Override
        public String getVideoCover() {
            return "";
        }

        @Override
        public int getAction() {
            return 1;
        }

        @Override
        public AppInfo getApp() {
            return null;
        }

        @Override
        public int getType() {
            return 1;
        }
    };
}
