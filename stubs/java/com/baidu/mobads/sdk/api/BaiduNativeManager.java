/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/** Loads one feed ad: a template ad (ExpressResponse) or a self-rendered image ad (NativeResponse). */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * The request parameters are ignored in this stub and a fill always gives a list of one ad,
     * whereas the SDK sends the parameters with the ad request.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandIn.load(adPlaceId, () -> listener.onNativeLoad(Collections.singletonList(new StandInNativeResponse())),
                () -> listener.onNoAd(404, "no fill: " + adPlaceId, null));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandIn.load(adPlaceId, () -> listener.onNativeLoad(Collections.singletonList(new StandInExpressResponse())),
                () -> listener.onNoAd(404, "no fill: " + adPlaceId, null));
    }

    /**
     * render() draws the placeholder and reports success; once in a window it reports exposure; a
     * click reports a click and its close control the close.
     */
    private class StandInExpressResponse implements ExpressResponse {
        private ExpressCloseListener closeListener;
        private ExpressInteractionListener interactionListener;
        private FrameLayout view;

        /**
         * The dislike listener is dropped in this stub, so no dislike events reach callers; the
         * SDK reports its dislike window opening, the reason chosen and the window closing to it.
         */
        @Override
        public void setAdDislikeListener(ExpressDislikeListener listener) {
        }

        @Override
        public void setAdCloseListener(ExpressCloseListener listener) {
            closeListener = listener;
        }

        @Override
        public void setInteractionListener(ExpressInteractionListener listener) {
            interactionListener = listener;
        }

        @Override
        public boolean isReady(Context context) {
            return true;
        }

        @Override
        public void render() {
            StandIn.post(() -> interactionListener.onAdRenderSuccess(getExpressAdView(), ViewGroup.LayoutParams.MATCH_PARENT, 300));
        }

        @Override
        public String getECPMLevel() {
            return String.valueOf(StandIn.price(adPlaceId));
        }

        @Override
        public View getExpressAdView() {
            if (view == null) {
                view = StandIn.adView(context, "Baidu", "feed", () -> interactionListener.onAdClick(),
                        () -> closeListener.onAdClose(this));
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                view.post(() -> interactionListener.onAdExposed());
            }
            return view;
        }

        @Override
        public AdData getAdData() {
            return null;
        }
    }

    /** An image ad: once its container is in a window it reports exposure; a tap on a click view a click. */
    private class StandInNativeResponse implements NativeResponse {
        @Override
        public String getTitle() {
            return "Baidu feed";
        }

        @Override
        public String getDesc() {
            return "Baidu feed ad " + adPlaceId;
        }

        @Override
        public String getBrandName() {
            return "Baidu";
        }

        @Override
        public int getAdActionType() {
            return 1;
        }

        @Override
        public MaterialType getMaterialType() {
            return MaterialType.NORMAL;
        }

        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public String getPublisher() {
            return "";
        }

        @Override
        public String getAppPrivacyLink() {
            return "";
        }

        @Override
        public String getAppPermissionLink() {
            return "";
        }

        @Override
        public String getAppFunctionLink() {
            return "";
        }

        @Override
        public long getAppSize() {
            return 0;
        }

        @Override
        public String getImageUrl() {
            return "";
        }

        @Override
        public int getMainPicWidth() {
            return 0;
        }

        @Override
        public int getMainPicHeight() {
            return 0;
        }

        @Override
        public String getVideoUrl() {
            return "";
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public String getBaiduLogoUrl() {
            return "";
        }

        @Override
        public List<String> getMultiPicUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getActButtonString() {
            return "Open";
        }

        @Override
        public String getAppPackage() {
            return "";
        }

        @Override
        public String getECPMLevel() {
            return String.valueOf(StandIn.price(adPlaceId));
        }

        @Override
        public boolean isReady(Context context) {
            return true;
        }

        /**
         * Always -1 (idle) in this stub, so no download progress is ever reported; the SDK returns
         * the live download state of app ads.
         */
        @Override
        public int getDownloadStatus() {
            return -1;
        }

        @Override
        public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
            container.post(listener::onADExposed);
            bindClicks(clickViews, listener);
            bindClicks(creativeViews, listener);
        }

        private void bindClicks(List<View> views, AdInteractionListener listener) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(v -> listener.onAdClick());
                }
            }
        }
    }
}
