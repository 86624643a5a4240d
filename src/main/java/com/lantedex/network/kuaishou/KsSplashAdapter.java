/*
 * Requests a Kuaishou splash ad for a configured slot and, when shown, adds the SDK's splash view
 * to a host ViewGroup, turning SDK events into the base splash adapter's callbacks. load sets the
 * inherited status to 1 on the request result, so errors after that count as cache failures. The
 * loaded ad is kept in splashScreenAd for show and isReady. The dismiss type that the interaction
 * listener sets tells the base class whether the splash ended by a skip or by reaching its end.
 */
package com.lantedex.network.kuaishou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;
import com.lantedex.utils.BaseUtils;

/**
 * 开屏adapter
 */
public class KsSplashAdapter extends UMTCustomSplashAdapter {
    private static final String TAG = "KsSplashAdapter";
    /**
     * Set only in onSplashScreenAdLoad; until then it is null, so show does nothing and isReady
     * reports not ready.
     */
    private KsSplashScreenAd splashScreenAd;

    @Override
    public void load(Context context, final UMTAdConfig umtAdConfig, UMTAdnServerConfig umtAdnServerConfig) {
        long posId = KsUtils.getLongValue(umtAdnServerConfig.getAdnSlotId());
        KsScene.Builder builder = new KsScene.Builder(posId);
        //按传感器开关控制摇一摇和旋转
        SplashAdExtraData extraData = new SplashAdExtraData();
        // Shake and rotate interactions are turned off when the init config disables sensors, and
        // allowed when it enables them.
        extraData.setDisableShakeStatus(!getUMTInitConfig().sensorEnable);
        extraData.setDisableRotateStatus(!getUMTInitConfig().sensorEnable);
        builder.setSplashExtraData(extraData);
        KsAdSDK.getLoadManager().loadSplashScreenAd(builder.build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                showLoge(TAG, "onError: code" + code + " msg:" + msg);
                // status becomes 1 in onRequestResult, so an error after that is a cache failure
                // and an error before it is a load failure.
                if (status == 1) {
                    callAdCacheFail(code + "", msg);
                } else {
                    callLoadFail(code + "", msg);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                showLog(TAG, "onRequestResult");
                // The ad count is ignored; any request result counts as data loaded, and no price
                // is sent.
                status = 1;
                callAdDataLoadSucc();
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                showLog(TAG, "onSplashScreenAdLoad");
                splashScreenAd = ksSplashScreenAd;
                // Material is reported before the cache success, through the reflection helpers in
                // KsUtils.
                reportMaterial(KsUtils.createMaterialInfo(ksSplashScreenAd));
                if (umtAdnServerConfig.getBiddingType() == 1) {
                    showLog(TAG, "onAdLoadSuccess price:" + splashScreenAd.getECPM());
                    callAdCacheSucc(splashScreenAd.getECPM());
                } else {
                    callAdCacheSucc();
                }
            }
        });

    }

    @Override
    public void show(ViewGroup viewGroup) {
        showLog(TAG, "show");
        if (splashScreenAd != null && viewGroup != null) {
            // The view is built with the context from BaseUtils, not with the host view group's
            // context.
            View view = splashScreenAd.getView(BaseUtils.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    showLog(TAG, "onAdClicked");
                    callAdClick();
                }

                @Override
                public void onAdShowError(int code, String msg) {
                    showLoge(TAG, "onAdShowError code:" + code + " msg:" + msg);
                    callAdShowError(code + "", msg);
                }

                @Override
                public void onAdShowEnd() {
                    showLog(TAG, "onAdShowEnd");
                    // A skip sets dismiss type 2 first, and this keeps that value if the end event
                    // follows; otherwise a normal end is marked as 1.
                    if (getDismissType() != 2) {
                        setDismissType(1);
                    }
                    callAdDismiss();
                }

                @Override
                public void onAdShowStart() {
                    showLog(TAG, "onAdShowStart");
                    callAdShow();
                }

                @Override
                public void onSkippedAd() {
                    showLog(TAG, "onSkippedAd");
                    setDismissType(2);
                    callAdDismiss();
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    showLog(TAG, "onDownloadTipsDialogShow");
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    showLog(TAG, "onDownloadTipsDialogDismiss");
                }

                @Override
                public void onDownloadTipsDialogCancel() {
                    showLog(TAG, "onDownloadTipsDialogCancel");
                }
            });
            // A failure while adding the view only goes to showException, so no show-error
            // callback is sent for it.
            try {
                viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Throwable e) {
                showException(e);
            }
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public AdnReadyStatus isReady() {
        // A kept ad that the SDK no longer reports as enabled counts as not ready, the same as
        // having no ad.
        if (splashScreenAd != null && splashScreenAd.isAdEnable()) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }
}
