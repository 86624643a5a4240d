/*
 * Loads and shows a full-screen video ad through the TTAdSdk native ad API as an interstitial for
 * the UMT custom-adapter framework. load builds a slot from the server-side slot id and requests
 * the ad. The listener reports the data-load and cache stages back through base-class callbacks,
 * attaching a price when the bidding type is 1. The inherited status field records the stage (1
 * after data load, 3 after caching, 5 once show is called) and decides how an SDK error is
 * reported. isReady, show and destroy use only the cached ad, so they depend on caching having
 * finished.
 */
package com.lantedex.network.gromore;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

public class GMInterstitialAdapter extends UMTCustomInterstitialAdapter {
    public final static String TAG = "GMInterstitialAdapter";

    /**
     * Set only in the cache callback, never by the data-load callback; until then isReady reports
     * not ready and show does nothing.
     */
    private TTFullScreenVideoAd interstitialAd;

    @Override
    public void load(final Context context, UMTAdConfig adConfig, final UMTAdnServerConfig serverConfig) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(serverConfig.getAdnSlotId())
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);//获取TTAdNative对象
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                showLoge(TAG, "onError:code:" + code + "   msg:" + msg);
                // status: 1 loaded, 5 showing
                if (status == 1) {
                    callAdCacheFail(String.valueOf(code), msg);
                } else if (status < 1) {
                    callLoadFail(String.valueOf(code), msg);
                } else if (status == 5) {
                    callAdShowError(code + "", msg);
                }
            }

            //视频被拉取成功后回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                showLog(TAG, "onFullScreenVideoAdLoad");
                status=1;
                // The best eCPM string from the mediation manager is tried first. If the manager,
                // its best eCPM or the string is missing, or the parsed price is 0 or less, the
                // value from GMUtils.getBestPriceInCacheNew, cast to int, is used instead. For
                // example, an empty eCPM string leaves bestPrice at 0 and triggers the fallback.
                if(serverConfig.getBiddingType() == 1){
                    int bestPrice = 0;
                    if (ad.getMediationManager() != null && ad.getMediationManager().getBestEcpm() != null && !TextUtils.isEmpty(ad.getMediationManager().getBestEcpm().getEcpm())) {
                        bestPrice = getIntegerPrice(ad.getMediationManager().getBestEcpm().getEcpm());
                        showLog(TAG, "onFullScreenVideoAdLoad price" + bestPrice);
                    }
                    if (bestPrice <= 0) {
                        bestPrice = (int) GMUtils.getBestPriceInCacheNew(ad);
                        showLog(TAG, "onFullScreenVideoAdLoad hprice:" + bestPrice);
                    }
                    callAdDataLoadSucc(bestPrice);
                } else {
                    callAdDataLoadSucc();
                }
            }

            //视频被缓存成功后回调
            @Override
            public void onFullScreenVideoCached() {
                //视频缓存完成
                showLog(TAG, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                status=3;
                showLog(TAG, "onFullScreenVideoCached" + "   " + ad.getMediationManager().isReady());
                interstitialAd = ad;

                // The price is worked out again from the cached ad by the same rule, because the
                // cache stage reports its own price to callAdCacheSucc.
                if (serverConfig.getBiddingType() == 1) {
                    int bestPrice = 0;
                    if (ad.getMediationManager()!= null && ad.getMediationManager().getBestEcpm() != null && !TextUtils.isEmpty( ad.getMediationManager().getBestEcpm().getEcpm())) {
                        bestPrice = getIntegerPrice( ad.getMediationManager().getBestEcpm().getEcpm());
                        showLog(TAG, "onFullScreenVideoCached price:" + bestPrice);
                    }
                    if (bestPrice <= 0) {
                        bestPrice = (int) GMUtils.getBestPriceInCacheNew(ad);
                        showLog(TAG, "onFullScreenVideoCached hprice:" + bestPrice);
                    }
                    callAdCacheSucc(bestPrice);
                } else {
                    callAdCacheSucc();
                }
            }
        });

    }

    @Override
    public AdnReadyStatus isReady() {
        // Readiness comes from the mediation manager's isReady, and a missing ad or manager counts
        // as not ready.
        if (interstitialAd != null && interstitialAd.getMediationManager() != null) {
            showLog(TAG, "isReady:" + interstitialAd.getMediationManager().isReady());
            if (interstitialAd.getMediationManager().isReady()) {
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
        // Status becomes 5 before the activity check, so a later SDK error is reported as a show
        // error even when nothing was displayed.
        status = 5;
        if (activity != null && !activity.isFinishing()) {
            if(interstitialAd != null) {
                // The interaction listener is attached on every show, just before the ad is
                // displayed, so show, click and close events reach callAdShow, callAdClick and
                // callAdDismiss.
                setInteractionListener();
                interstitialAd.showFullScreenVideoAd(activity);
            }
        }
    }

    private void setInteractionListener() {
        interstitialAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                showLog(TAG, "onAdShow");
                if (interstitialAd != null && interstitialAd.getMediationManager() != null && interstitialAd.getMediationManager().getShowEcpm() != null) {
                    showLog(TAG, "show price:" + interstitialAd.getMediationManager().getShowEcpm().getEcpm());
                }
                callAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                showLog(TAG, "onAdVideoBarClick");
                callAdClick();
            }

            @Override
            public void onAdClose() {
                showLog(TAG, "onAdClose");
                callAdDismiss();
            }

            // Completion and skipping are only logged, and no base-class callback fires for them.
            @Override
            public void onVideoComplete() {
                showLog(TAG, "onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                showLog(TAG, "onSkippedVideo");
            }
        });
    }

    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        // Only the mediation manager is destroyed; the interstitialAd reference stays, so a later
        // isReady still asks that manager.
        if (interstitialAd != null && interstitialAd.getMediationManager() != null) {
            interstitialAd.getMediationManager().destroy();
        }
    }
}
