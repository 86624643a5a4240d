/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IAppDownloadListener;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/** init() is synchronous; requests made before it get no request object. */
public class AiClkAdManager {
    private static final String NETWORK = "Qumeng";
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private QMConfig config;

    private AiClkAdManager() {
    }

    public static String getSdkVersion() {
        return "1.0.0-standin";
    }

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    /**
     * In this stub both switches change nothing; the ads served are the same whatever they are set
     * to.
     */
    public void setPersonalRecommend(boolean personalRecommend) {
    }

    public void setTwistSwitch(boolean twistSwitch) {
    }

    public IMultiAdRequest createAdRequest() {
        if (config == null) {
            return null;
        }
        return param -> StandIn.load(param.getAdslotID(), () -> param.getAdLoadListener().onADLoaded(new AdObject(param.getAdslotID())),
                () -> param.getAdLoadListener().onAdFailed("no fill: " + param.getAdslotID()));
    }

    /** Closes a shown interstitial as its close control does, later on the main thread. */
    public void closeInteractionAd(IMultiAdObject adObject) {
        final View shown = ((AdObject) adObject).shown;
        if (shown != null) {
            StandIn.post(() -> shown.findViewWithTag("close").performClick());
        }
    }

    /** One image ad, whatever its format. */
    private static class AdObject implements IMultiAdObject {
        private final String adslotID;
        private ADStateListener stateListener;
        private View shown;
        private boolean destroyed;

        AdObject(String adslotID) {
            this.adslotID = adslotID;
        }

        @Override
        public int getECPM() {
            return StandIn.price(adslotID);
        }

        @Override
        public boolean isValid() {
            return !destroyed;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        /**
         * Fixed at 2, an image kind, for every ad in this stub, so callers never take a video
         * path; the SDK reports each ad's own type.
         */
        @Override
        public int getMaterialType() {
            return 2;
        }

        @Override
        public String getTitle() {
            return "Qumeng ad";
        }

        @Override
        public String getDesc() {
            return "Qumeng ad " + adslotID;
        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public int getInteractionType() {
            return 1;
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
        public String getVideoCoverImage() {
            return "";
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getAppLogoUrl() {
            return "";
        }

        @Override
        public String getQMLogo() {
            return "";
        }

        @Override
        public String getDownloadUrl() {
            return "";
        }

        @Override
        public String getLandingPageUrl() {
            return "";
        }

        @Override
        public String getAppPackageName() {
            return "";
        }

        @Override
        public AppInformation getAppInformation() {
            return new AppInformation() {
                @Override
                public String getAppVersion() {
                    return "";
                }

                @Override
                public String getDevelopers() {
                    return "";
                }

                @Override
                public String getPrivacyProtocolUrl() {
                    return "";
                }

                @Override
                public String getPermissionProtocolUrl() {
                    return "";
                }

                @Override
                public String getFunctionDescUrl() {
                    return "";
                }
            };
        }

        /**
         * Always null in this stub, in line with the fixed image type above.
         */
        @Override
        public View getVideoView(Context context) {
            return null;
        }

        /** A close before the countdown ends is a skip, the countdown's end the time-over: one per close. */
        @Override
        public void showSplashView(ViewGroup container, SplashEventListener listener) {
            final long start = SystemClock.uptimeMillis();
            StandIn.showSplash(container, NETWORK, listener::onObShow, listener::onObClicked, () -> {
                if (SystemClock.uptimeMillis() - start < StandIn.SPLASH_COUNTDOWN_MS) {
                    listener.onObSkip();
                } else {
                    listener.onObTimeOver();
                }
            });
        }

        /**
         * Only this method sets shown, so closeInteractionAd does nothing for an ad not yet shown
         * as an interstitial.
         */
        @Override
        public void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener) {
            shown = StandIn.showFullScreen(activity, NETWORK, "interstitial", listener::onADExposed, listener::onAdClick,
                    () -> listener.onAdClose(new Bundle()));
        }

        /** Shown: the show, then the video plays to its end and the reward is given. */
        @Override
        public void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener) {
            StandIn.showFullScreen(activity, NETWORK, "reward", () -> {
                listener.onAdShow(new Bundle());
                StandIn.post(() -> {
                    listener.onVideoComplete(new Bundle());
                    listener.onReward(new Bundle());
                });
            }, () -> listener.onAdClick(new Bundle()), () -> listener.onAdClose(new Bundle()));
        }

        /** Draws the placeholder; exposure once in a window; its close control reports event 2 to the state listener. */
        @Override
        public void bindView(ViewGroup container, ADEventListener listener) {
            FrameLayout view = StandIn.adView(container.getContext(), NETWORK, "feed", listener::onAdClick, () -> {
                if (stateListener != null) {
                    stateListener.onAdEvent(2, new Bundle());
                }
            });
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            view.post(listener::onADExposed);
        }

        @Override
        public void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener) {
            container.post(listener::onADExposed);
            if (clickViews != null) {
                for (View clickView : clickViews) {
                    clickView.setOnClickListener(v -> listener.onAdClick());
                }
            }
        }

        /**
         * The media and download listeners are dropped in this stub, so none of their callbacks
         * ever fires.
         */
        @Override
        public void setOnMediaStateListener(MediaStateListener listener) {
        }

        @Override
        public void setDownloadListener(IAppDownloadListener listener) {
        }

        @Override
        public void setADStateListener(ADStateListener listener) {
            stateListener = listener;
        }
    }
}
