/*
 * Stand-in for the Kuaishou ad SDK (com.kwad), not the real SDK: a plain placeholder so that the adapters in
 * com.lantedex.network.kuaishou run here. Behaviour comes from standin.StandIn.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/** The load manager KsAdSDK hands out, with the ads it loads. */
final class StandInLoadManager implements KsLoadManager {
    private static final String NETWORK = "Kuaishou";
    private static final int NO_AD = 40003;
    private static final String NO_AD_MSG = "no ad";

    /** Slot ids are numbers here; KsUtils gives -1 for one that isn't (e.g. "ks-nofill"), and no slot has it. */
    private static String slotId(KsScene scene) {
        return scene.posId > 0 ? String.valueOf(scene.posId) : "nofill";
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        String slotId = slotId(scene);
        StandIn.load(slotId, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new SplashAd(slotId));
        }, () -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        String slotId = slotId(scene);
        StandIn.load(slotId, () -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new RewardAd(slotId));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        }, () -> {
            // No fill: the result lists come back empty.
            listener.onRewardVideoResult(Collections.emptyList());
            listener.onRewardVideoAdLoad(Collections.emptyList());
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        String slotId = slotId(scene);
        StandIn.load(slotId, () -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new InterstitialAd(slotId)));
        }, () -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        String slotId = slotId(scene);
        StandIn.load(slotId, () -> listener.onFeedAdLoad(Collections.singletonList(new FeedAd(slotId))),
                () -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        String slotId = slotId(scene);
        StandIn.load(slotId, () -> listener.onNativeAdLoad(Collections.singletonList(new NativeAd(slotId))),
                () -> listener.onError(NO_AD, NO_AD_MSG));
    }

    private static class Ad {
        final String slotId;

        Ad(String slotId) {
            this.slotId = slotId;
        }

        /** The pos id's last three digits, 100 where they are 0. */
        public int getECPM() {
            // The price here is made from the pos id, not taken from a served ad as in the SDK.
            // For example, 1234567 gives 567, and 5000 gives 0 and so 100.
            int price = (int) (Long.parseLong(slotId) % 1000);
            return price > 0 ? price : 100;
        }

        public boolean isAdEnable() {
            return true;
        }
    }

    private static final class SplashAd extends Ad implements KsSplashScreenAd {
        /** Read by KsUtils for the material report; no material here. */
        private final AdResultData mAdResultData = new AdResultData();
        SplashAd(String slotId) {
            super(slotId);
        }

        /** Skip (the close control) or the end of the countdown, whichever comes first, closes it. */
        @Override
        public View getView(Context context, SplashScreenAdInteractionListener listener) {
            final boolean[] closed = {false};
            Runnable skip = () -> {
                if (!closed[0]) {
                    closed[0] = true;
                    listener.onSkippedAd();
                }
            };
            Runnable end = () -> {
                if (!closed[0]) {
                    closed[0] = true;
                    listener.onAdShowEnd();
                }
            };
            View view = StandIn.adView(context, NETWORK, "splash", listener::onAdClicked, skip);
            StandIn.onAttached(view, () -> {
                listener.onAdShowStart();
                StandIn.postDelayed(end, StandIn.SPLASH_COUNTDOWN_MS);
            });
            return view;
        }
    }

    private static final class RewardAd extends Ad implements KsRewardVideoAd {
        /** Read by KsUtils for the material report; no material here. */
        private final AdResultData mAdResultData = new AdResultData();
        private RewardAdInteractionListener listener;

        RewardAd(String slotId) {
            super(slotId);
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig videoPlayConfig) {
            // All three callbacks fire together as soon as the screen shows, while the SDK calls
            // them as a real video starts and finishes.
            StandIn.showFullScreen(activity, NETWORK, "reward", () -> {
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            }, () -> listener.onAdClicked(), () -> listener.onPageDismiss());
        }
    }

    private static final class InterstitialAd extends Ad implements KsInterstitialAd {
        /** Read by KsUtils for the material report; no material here. */
        private final AdResultData mAdResultData = new AdResultData();
        private AdInteractionListener listener;

        InterstitialAd(String slotId) {
            super(slotId);
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig videoPlayConfig) {
            StandIn.showFullScreen(activity, NETWORK, "interstitial", () -> listener.onAdShow(),
                    () -> listener.onAdClicked(), () -> listener.onAdClosed());
        }
    }

    private static final class FeedAd extends Ad implements KsFeedAd {
        /** Read by KsUtils for the material report; no material here. */
        private AdTemplate mAdTemplate;
        private AdInteractionListener listener;
        private View feedView;

        FeedAd(String slotId) {
            super(slotId);
        }

        /**
         * The sound and play settings are ignored in this stub, where the SDK applies them to the
         * feed's video.
         */
        @Override
        public void setVideoSoundEnable(boolean videoSoundEnable) {
        }

        @Override
        public void setVideoPlayConfig(KsAdVideoPlayConfig videoPlayConfig) {
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render(AdRenderListener renderListener) {
            // Render here always succeeds one post later, and it builds the view on
            // KsAdSDK.context rather than on a context the caller picks.
            StandIn.post(() -> renderListener.onAdRenderSuccess(getFeedView(KsAdSDK.context)));
        }

        @Override
        public View getFeedView(Context context) {
            // The view is built once and then reused, so every getFeedView call returns the same
            // view whatever context it is given.
            if (feedView == null) {
                feedView = StandIn.adView(context, NETWORK, "feed", () -> listener.onAdClicked(), () -> listener.onDislikeClicked());
                StandIn.onAttached(feedView, () -> listener.onAdShow());
            }
            return feedView;
        }

        @Override
        public int getMaterialType() {
            return 2;
        }
    }

    private static final class NativeAd extends Ad implements KsNativeAd {
        /** Read by KsUtils for the material report; no material here. */
        private AdTemplate mAdTemplate;
        NativeAd(String slotId) {
            super(slotId);
        }

        /**
         * The native fields below are fixed placeholder values, empty wherever an app or video
         * field would be, in place of the ad material the SDK returns.
         */
        @Override
        public String getProductName() {
            return NETWORK + " native";
        }

        @Override
        public String getAdDescription() {
            return "A placeholder native ad";
        }

        @Override
        public String getAdSource() {
            return NETWORK;
        }

        @Override
        public int getInteractionType() {
            return 1;
        }

        @Override
        public int getMaterialType() {
            return 2;
        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public String getCorporationName() {
            return "";
        }

        @Override
        public String getAppPrivacyUrl() {
            return "";
        }

        @Override
        public String getPermissionInfoUrl() {
            return "";
        }

        @Override
        public String getIntroductionInfoUrl() {
            return "";
        }

        @Override
        public long getAppPackageSize() {
            return 0;
        }

        @Override
        public String getVideoUrl() {
            return "";
        }

        @Override
        public int getVideoDuration() {
            return 0;
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public KsImage getVideoCoverImage() {
            return null;
        }

        @Override
        public String getAppIconUrl() {
            return "";
        }

        @Override
        public String getAdSourceLogoUrl(int type) {
            return "";
        }

        @Override
        public List<KsImage> getImageList() {
            return Collections.emptyList();
        }

        @Override
        public String getActionDescription() {
            return "Open";
        }

        @Override
        public float getAppScore() {
            return 0;
        }

        @Override
        public String getAppDownloadCountDes() {
            return "";
        }

        @Override
        public String getAppPackageName() {
            return "";
        }

        /** Image material has no video view. */
        @Override
        public View getVideoView(Context context, KsAdVideoPlayConfig videoPlayConfig) {
            return null;
        }

        /** The app's views: exposure when adView is in a window, a click on a click view (or adView) is a click. */
        @Override
        public void registerViewForInteraction(Activity activity, ViewGroup adView, List<View> clickViews, AdInteractionListener listener) {
            List<View> views = clickViews == null || clickViews.isEmpty() ? Collections.singletonList(adView) : clickViews;
            for (View view : views) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
            StandIn.onAttached(adView, () -> listener.onAdShow(this));
        }

        /**
         * The download and video play listeners are ignored here, so no download or video events
         * are ever sent.
         */
        @Override
        public void setDownloadListener(KsApkDownloadListener downloadListener) {
        }

        @Override
        public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        }
    }
}
