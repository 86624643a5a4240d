/*
 * Read-only view of a self-rendered feed ad's content, which the app lays out itself: texts, app
 * and download details, images, video and the network's extra links, with nested DownloadAppInfo
 * for the installed app. The app obtains it through UMTFeedAd.getMaterial; its images and video
 * come as UMTImage and UMTVideo values.
 */
package com.lantedex.api.bean;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * The material of a self-rendered feed ad, for the app's own layout.
 */
public interface UMTFeedMaterial {

    String getTitle();

    String getDescription();

    String getSource();

    String getCTAText();

    String getAppPackageName();

    String getDownloadCountText();

    /**
     * 0 other, 1 browser, 2 download.
     */
    int getInteractionType();

    int getAdPatternType();

    boolean isVideo();

    View getAdMediaView();

    Map<String, Object> getExtraInfo();

    double getAppScore();

    double getAppPrice();

    DownloadAppInfo getDownloadAppInfo();

    UMTImage getMainImgInfo();

    UMTImage getIconMaterialInfo();

    UMTImage getLogoMaterialInfo();

    List<UMTImage> getImageList();

    UMTVideo getVideoInfo();

    UMTAdnExtraInfo getAdnExtraInfo();

    /**
     * The app a download ad installs.
     */
    interface DownloadAppInfo {

        String getAppName();

        String getAppVersionName();

        String getAppPublisher();

        String getPrivacyAgreementUrl();

        String getPermissionUrl();

        String getFunctionUrl();

        long getAppSize();
    }
}
