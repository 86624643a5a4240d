/*
 * Stand-in for the Kuaishou ad SDK (com.kwad), not the real SDK: a plain placeholder so that the adapters in
 * com.lantedex.network.kuaishou run here. Behaviour comes from standin.StandIn.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    String getProductName();

    String getAdDescription();

    String getAdSource();

    int getInteractionType();

    int getMaterialType();

    String getAppName();

    String getAppVersion();

    String getCorporationName();

    String getAppPrivacyUrl();

    String getPermissionInfoUrl();

    String getIntroductionInfoUrl();

    long getAppPackageSize();

    String getVideoUrl();

    int getVideoDuration();

    int getVideoWidth();

    int getVideoHeight();

    KsImage getVideoCoverImage();

    String getAppIconUrl();

    String getAdSourceLogoUrl(int type);

    List<KsImage> getImageList();

    String getActionDescription();

    float getAppScore();

    String getAppDownloadCountDes();

    String getAppPackageName();

    int getECPM();

    View getVideoView(Context context, KsAdVideoPlayConfig videoPlayConfig);

    void registerViewForInteraction(Activity activity, ViewGroup adView, List<View> clickViews, AdInteractionListener listener);

    void setDownloadListener(KsApkDownloadListener downloadListener);

    void setVideoPlayListener(VideoPlayListener videoPlayListener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayReady();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();
    }
}
