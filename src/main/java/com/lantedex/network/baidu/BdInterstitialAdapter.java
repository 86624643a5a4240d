/*
 * Loads and shows a Baidu express interstitial ad and relays its events to the framework. load
 * creates the ad for the configured slot, attaches one listener and starts the request. The loaded
 * and cached callbacks include the eCPM as a price only when the bidding type is 1. isReady, show
 * and destroy act on the stored ad, reporting not ready or doing nothing when load has not run.
 */
package com.lantedex.network.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;
import com.lantedex.utils.BaseUtils;

public class BdInterstitialAdapter extends UMTCustomInterstitialAdapter {

    public static final String TAG = "BdInterstitialAdapter";
    private ExpressInterstitialAd interstitialAd;

    @Override
    public void load(Context context, UMTAdConfig umtAdConfig, final UMTAdnServerConfig customConfig) {

        // Each load replaces the stored ad; the listener below is bound only to this new instance.
        interstitialAd = new ExpressInterstitialAd(context, customConfig.getAdnSlotId());
        //设置标准插屏监听器
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {


            @Override
            public void onADLoaded() {
                // 在调用ExpressInterAd.load()接口，得到成功回包后就会回调当前接口
                showLog(TAG, "onADLoaded");
                // The price path needs bidding type 1 and a stored ad; otherwise success is
                // reported without a price.
                if (customConfig.getBiddingType() == 1 && interstitialAd != null) {
                    callAdDataLoadSucc(getIntegerPrice(interstitialAd.getECPMLevel()));
                } else {
                    callAdDataLoadSucc();
                }
            }

            @Override
            public void onAdClick() {
                showLog(TAG, "onAdClick");
                callAdClick();
                // With interCloseAfterClick set, one second after a click the close path runs and
                // the ad is destroyed without waiting for the user.
                if (umtAdConfig.interCloseAfterClick) {
                    BaseUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onAdClose();
                            destroy();
                        }
                    }, 1000);
                }

            }

            @Override
            public void onAdClose() {
                showLog(TAG, "onAdClose ->" + status);
                // The first close raises status to 8 and reports dismiss; later calls, such as the
                // delayed close after a click, see status already at 8 and skip.
                if (status < 8) {
                    status = 8;
                    callAdDismiss();
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                showLoge(TAG, "onAdFailed:" + code + "  msg:" + message);
                // Both failure callbacks report a load failure with the SDK's numeric code turned
                // into a string.
                callLoadFail(String.valueOf(code), message);
            }

            @Override
            public void onNoAd(int code, String message) {
                showLoge(TAG, "onNoAd:" + code + "  msg:" + message);
                callLoadFail(String.valueOf(code), message);
            }

            @Override
            public void onADExposed() {
                showLog(TAG, "onAdExposed");
                callAdShow();
            }

            @Override
            public void onADExposureFailed() {
                showLoge(TAG, "onADExposureFailed");
                callAdShowError(ErrorConstant.ADN_SHOW_FAIL.getCodeString(), ErrorConstant.ADN_SHOW_FAIL.getMsg());
            }

            @Override
            public void onAdCacheSuccess() {
                //在调用ExpressInterAd.load()接口，得到成功回包并且物料缓存成功后回调当前接口
                showLog(TAG, "onAdCacheSuccess");
                if (customConfig.getBiddingType() == 1 && interstitialAd != null) {
                    callAdCacheSucc(getIntegerPrice(interstitialAd.getECPMLevel()));
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onAdCacheFailed() {
                //在调用ExpressInterAd.load()接口，得到成功回包但是物料缓存失败后回调当前接口
                showLoge(TAG, "onAdCacheFailed");
                // Cache failure is reported with a fixed constant, since the callback carries no
                // code.
                callAdCacheFail(ErrorConstant.ADN_LOAD_CACHE_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_CACHE_FAIL.getMsg());
            }

            @Override
            public void onLpClosed() {
                showLog(TAG, "onLpClosed");
            }

            // These two callbacks only log and fire no framework event.
            public void onVideoDownloadSuccess() {
                // 插屏广告视频物料下载成功时的回调
                showLog(TAG, "onVideoDownloadSuccess");
            }

            public void onVideoDownloadFailed() {
                // 插屏广告视频物料下载失败时的回调
                showLoge(TAG, "onVideoDownloadFailed");
            }
        });

        //加载插屏广告，开始请求广告数据
        interstitialAd.load();
    }

    @Override
    public AdnReadyStatus isReady() {
        // Reports not ready when load has not run; otherwise follows the SDK's own ready check.
        if (interstitialAd != null) {
            showLog(TAG, "isReady:" + interstitialAd.isReady());
            if (interstitialAd.isReady()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }

    }

    @Override
    public void show(Activity activity) {
        showLog(TAG, "show");
        // Does nothing when load has not run.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        if (interstitialAd != null) {
            // The listener is cleared after the ad is destroyed.
            interstitialAd.destroy();
            interstitialAd.setLoadListener(null);
        }
    }


}
