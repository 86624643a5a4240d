/*
 * Stand-in for the GroMore ad SDK (com.bytedance): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

import java.util.List;

public interface TTFeedAd extends TTNativeAd {
    MediationManager getMediationManager();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();

    /** A template ad's view, or a video ad's media view. */
    View getAdView();

    void destroy();

    int getImageMode();

    String getTitle();

    String getDescription();

    String getSource();

    double getAppScore();

    int getInteractionType();

    String getAdLogo();

    String getButtonText();

    TTImage getIcon();

    List<TTImage> getImageList();

    double getVideoDuration();

    int getAdViewWidth();

    int getAdViewHeight();

    TTImage getVideoCoverImage();

    /** Null when the ad is not an app download. */
    ComplianceInfo getComplianceInfo();

    /** Null when the ad has no video. */
    CustomVideo getCustomVideo();

    void setVideoAdListener(VideoAdListener listener);

    interface ComplianceInfo {
        String getAppName();

        String getAppVersion();

        String getDeveloperName();

        String getPrivacyUrl();

        String getPermissionUrl();

        String getFunctionDescUrl();
    }

    interface CustomVideo {
        String getVideoUrl();
    }

    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
