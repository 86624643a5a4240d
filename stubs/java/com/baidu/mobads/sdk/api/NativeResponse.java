/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getBrandName();

    int getAdActionType();

    MaterialType getMaterialType();

    String getAppVersion();

    String getPublisher();

    String getAppPrivacyLink();

    String getAppPermissionLink();

    String getAppFunctionLink();

    long getAppSize();

    String getImageUrl();

    int getMainPicWidth();

    int getMainPicHeight();

    String getVideoUrl();

    /** In seconds. */
    int getDuration();

    String getIconUrl();

    String getBaiduLogoUrl();

    List<String> getMultiPicUrls();

    String getActButtonString();

    String getAppPackage();

    String getECPMLevel();

    boolean isReady(Context context);

    /** 0..100 progress, -1 idle, 101 done, 102 paused, 103 installed, 104 failed. */
    int getDownloadStatus();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    enum MaterialType {
        NORMAL, VIDEO
    }

    interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }
}
