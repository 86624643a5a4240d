/*
 * Stand-in for the GroMore ad SDK (com.bytedance): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandIn;

/**
 * The loader createAdNative() gives, and the ads it loads. A feed ad is a template ad when the
 * request gives only the express size, a self-rendered image ad when it gives only the image size;
 * otherwise a template ad unless its code id contains "native".
 */
class AdNativeStandIn implements TTAdNative {
    private static final String NETWORK = "GroMore";
    private final Context context;

    AdNativeStandIn(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored in this stub, so only a missing fill makes the load fail; the SDK
     * also reports a failure when loading takes longer than timeoutMs.
     */
    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMs) {
        String codeId = adSlot.getCodeId();
        StandIn.load(codeId, () -> {
            SplashAd ad = new SplashAd(codeId);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        }, () -> listener.onSplashLoadFail(new CSJAdError(20001, "no fill: " + codeId)));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        String codeId = adSlot.getCodeId();
        StandIn.load(codeId, () -> {
            FullScreenVideoAd ad = new FullScreenVideoAd(codeId);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        }, () -> listener.onError(20001, "no fill: " + codeId));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String codeId = adSlot.getCodeId();
        StandIn.load(codeId, () -> {
            RewardVideoAd ad = new RewardVideoAd(codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }, () -> listener.onError(20001, "no fill: " + codeId));
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        String codeId = adSlot.getCodeId();
        StandIn.load(codeId, () -> {
            List<TTFeedAd> ads = new ArrayList<>();
            // Each fill in this stub gives exactly getAdCount() ads, all of one kind, and a count
            // of 0 hands an empty list to onFeedAdLoad; the SDK can return fewer ads than asked
            // for.
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new FeedAd(codeId, adSlot.express != null ? adSlot.express : !codeId.contains("native")));
            }
            listener.onFeedAdLoad(ads);
        }, () -> listener.onError(20001, "no fill: " + codeId));
    }

    /**
     * Its view reports the show once in a window and closes when its 5 s countdown ends (type 2),
     * or earlier by its close control (type 1, skipped).
     */
    private class SplashAd implements CSJSplashAd {
        private final MediationManager mediationManager;
        private SplashAdListener listener;
        private View view;
        private boolean closed;

        SplashAd(String codeId) {
            mediationManager = new MediationManager(StandIn.price(codeId), true);
        }

        @Override
        public MediationManager getMediationManager() {
            return mediationManager;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public View getSplashView() {
            if (view == null) {
                view = StandIn.adView(context, NETWORK, "splash", () -> listener.onSplashAdClick(this), () -> close(1));
                view.post(() -> {
                    listener.onSplashAdShow(this);
                    StandIn.postDelayed(() -> close(2), StandIn.SPLASH_COUNTDOWN_MS);
                });
            }
            return view;
        }

        private void close(int closeType) {
            if (!closed) {
                closed = true;
                listener.onSplashAdClose(this, closeType);
            }
        }
    }

    private class FullScreenVideoAd implements TTFullScreenVideoAd {
        private final MediationManager mediationManager;
        private FullScreenVideoAdInteractionListener listener;

        FullScreenVideoAd(String codeId) {
            mediationManager = new MediationManager(StandIn.price(codeId), true);
        }

        @Override
        public MediationManager getMediationManager() {
            return mediationManager;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            StandIn.showFullScreen(activity, NETWORK, "interstitial", () -> {
                listener.onAdShow();
                // Completion is reported right after the show with no video played in this stub,
                // where the SDK waits for the video to end.
                StandIn.post(() -> listener.onVideoComplete());
            }, () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
        }
    }

    private class RewardVideoAd implements TTRewardVideoAd {
        private final String codeId;
        private final MediationManager mediationManager;
        private RewardAdInteractionListener listener;

        RewardVideoAd(String codeId) {
            this.codeId = codeId;
            mediationManager = new MediationManager(StandIn.price(codeId), true);
        }

        @Override
        public MediationManager getMediationManager() {
            return mediationManager;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        /** Shown: the show, then the video plays to its end and the reward arrives (unverified on a "noreward" slot). */
        @Override
        public void showRewardVideoAd(Activity activity) {
            StandIn.showFullScreen(activity, NETWORK, "reward", () -> {
                listener.onAdShow();
                StandIn.post(() -> {
                    listener.onVideoComplete();
                    // The reward type is always 0 and the extras bundle empty in this stub,
                    // whereas the SDK fills the bundle with details of the reward.
                    listener.onRewardArrived(StandIn.rewards(codeId), 0, new Bundle());
                });
            }, () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
        }
    }

    /**
     * A template ad: render() reports success with its view; the view reports the show once in a
     * window, a click, and its close control as the dislike choice. A self-rendered ad reports the
     * show once its container is in a window and taps on its click views.
     */
    private class FeedAd implements TTFeedAd {
        private final String codeId;
        private final MediationManager mediationManager;
        private MediationExpressRenderListener renderListener;
        private TTAdDislike.DislikeInteractionCallback dislikeCallback;
        private View view;

        FeedAd(String codeId, boolean express) {
            this.codeId = codeId;
            mediationManager = new MediationManager(StandIn.price(codeId), express);
        }

        @Override
        public MediationManager getMediationManager() {
            return mediationManager;
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            renderListener = listener;
        }

        @Override
        public void render() {
            StandIn.post(() -> renderListener.onRenderSuccess(getAdView(), ViewGroup.LayoutParams.MATCH_PARENT, 300, true));
        }

        @Override
        public View getAdView() {
            if (view == null && mediationManager.isExpress()) {
                view = StandIn.adView(context, NETWORK, "feed", () -> renderListener.onAdClick(), () -> {
                    if (dislikeCallback != null) {
                        dislikeCallback.onSelected(0, "close", false);
                    }
                });
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                view.post(() -> renderListener.onAdShow());
            }
            return view;
        }

        @Override
        public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               List<View> directDownloadViews, AdInteractionListener listener, MediationViewBinder binder) {
            container.post(() -> listener.onAdShow(this));
            if (clickViews != null) {
                for (View clickView : clickViews) {
                    clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
                }
            }
            if (creativeViews != null) {
                for (View creativeView : creativeViews) {
                    creativeView.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
                }
            }
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislikeCallback = callback;
        }

        /**
         * Download events are dropped in this stub; the SDK reports the download progress of app
         * ads to this listener.
         */
        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        /**
         * Video events are dropped too, so this listener never hears from these ads.
         */
        @Override
        public void setVideoAdListener(VideoAdListener listener) {
        }

        @Override
        public void destroy() {
            mediationManager.destroy();
        }

        /** 3: one large image. */
        @Override
        public int getImageMode() {
            return 3;
        }

        @Override
        public String getTitle() {
            return "GroMore feed";
        }

        @Override
        public String getDescription() {
            return "GroMore feed ad " + codeId;
        }

        @Override
        public String getSource() {
            return NETWORK;
        }

        @Override
        public double getAppScore() {
            return 0;
        }

        @Override
        public int getInteractionType() {
            return 3;
        }

        @Override
        public String getAdLogo() {
            return "";
        }

        @Override
        public String getButtonText() {
            return "Open";
        }

        @Override
        public TTImage getIcon() {
            return new TTImage(0, 0, "");
        }

        @Override
        public List<TTImage> getImageList() {
            return Collections.singletonList(new TTImage(0, 0, ""));
        }

        @Override
        public double getVideoDuration() {
            return 0;
        }

        @Override
        public int getAdViewWidth() {
            return 0;
        }

        @Override
        public int getAdViewHeight() {
            return 0;
        }

        @Override
        public TTImage getVideoCoverImage() {
            return null;
        }

        @Override
        public ComplianceInfo getComplianceInfo() {
            return null;
        }

        @Override
        public CustomVideo getCustomVideo() {
            return null;
        }
    }
}
