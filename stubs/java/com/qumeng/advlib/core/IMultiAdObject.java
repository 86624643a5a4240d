/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface IMultiAdObject {
    int getECPM();

    boolean isValid();

    void destroy();

    /** 1, 2, 3 and 6: image kinds; 4, 9 and 12: video. */
    int getMaterialType();

    String getTitle();

    String getDesc();

    String getAppName();

    int getInteractionType();

    String getVideoUrl();

    int getVideoDuration();

    String getVideoCoverImage();

    List<String> getImageUrls();

    String getAppLogoUrl();

    String getQMLogo();

    String getDownloadUrl();

    String getLandingPageUrl();

    String getAppPackageName();

    AppInformation getAppInformation();

    /** Null when the ad has no video. */
    View getVideoView(Context context);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    /** Draws a template ad into the container. */
    void bindView(ViewGroup container, ADEventListener listener);

    /** Binds the app's own views of a self-rendered ad. */
    void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener);

    void setOnMediaStateListener(MediaStateListener listener);

    void setDownloadListener(IAppDownloadListener listener);

    void setADStateListener(ADStateListener listener);

    interface AppInformation {
        String getAppVersion();

        String getDevelopers();

        String getPrivacyProtocolUrl();

        String getPermissionProtocolUrl();

        String getFunctionDescUrl();
    }

    interface SplashEventListener {
        void onObClicked();

        void onObShow();

        void onObSkip();

        void onObTimeOver();
    }

    interface ADEventListener {
        void onAdClick();

        void onADExposed();

        void onAdFailed(String message);
    }

    interface MediaStateListener {
        void onVideoReady();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoStop();

        void onVideoCompleted();
    }

    interface ADStateListener {
        /** type 2: the ad was closed. */
        void onAdEvent(int type, Bundle bundle);
    }
}
