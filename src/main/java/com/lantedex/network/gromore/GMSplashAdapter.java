/*
 * Loads and renders a splash ad from the TTAdSdk native ad API and places it in a container the
 * caller supplies, for the UMT custom splash adapter. load sizes the slot from the configured
 * width and height and passes a 3000 ms timeout with the request. The load-success callback
 * reports that data has loaded. The render-success callback keeps the ad, attaches its show, click
 * and close listener and reports cache success, and both reports carry a price when the bidding
 * type is 1. show, isReady and destroy all work on the rendered ad kept in splashAd.
 */
package com.lantedex.network.gromore;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

public class GMSplashAdapter extends UMTCustomSplashAdapter {

    private final static String TAG = "GMSplashAdapter";
    /**
     * Set only in onSplashRenderSuccess, so an ad that loads but fails to render never sets it.
     */
    private CSJSplashAd splashAd;

    @Override
    public void load(final Context context, UMTAdConfig adConfig, final UMTAdnServerConfig serverConfig) {
        showLog(TAG, "load ad config:" + serverConfig.toString());

        // The configured width and height go through dp2px before becoming the accepted image
        // size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(serverConfig.getAdnSlotId())
                .setImageAcceptedSize(
                        dp2px(adConfig.width),
                        dp2px(adConfig.height)
                ).build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);//获取TTAdNative对象
        // Passed as the last argument of loadSplashAd, the SDK's timeout for the splash request in
        // milliseconds.
        final int delayTimeOutMs = 3000;
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                showLog(TAG, "onSplashLoadSuccess");

                if(serverConfig.getBiddingType() == 1){
                    int bestPrice = 0;
                    // The best eCPM string is tried first. If it is missing or empty, or parses to
                    // 0 or less, the int-cast value from GMUtils.getBestPriceInCacheNew is used.
                    // For example, a null best eCPM keeps bestPrice at 0 and takes the fallback.
                    if (ad.getMediationManager() != null && ad.getMediationManager().getBestEcpm() != null && !TextUtils.isEmpty(ad.getMediationManager().getBestEcpm().getEcpm())) {
                        bestPrice = getIntegerPrice(ad.getMediationManager().getBestEcpm().getEcpm());
                        showLog(TAG, "onSplashLoadSuccess price" + bestPrice);
                    }
                    if (bestPrice <= 0) {
                        bestPrice = (int) GMUtils.getBestPriceInCacheNew(ad);
                        showLog(TAG, "onSplashLoadSuccess hprice:" + bestPrice);
                    }
                    callAdDataLoadSucc(bestPrice);
                } else {
                    callAdDataLoadSucc();
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                showLoge(TAG, "onSplashLoadFail:code:" + error.getCode() + "   msg:" + error.getMsg());
                // Load failures go to callLoadFail, while render failures below go to
                // callAdCacheFail.
                callLoadFail(String.valueOf(error.getCode()), error.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                showLog(TAG, "2onSplashRenderSuccess");
                splashAd = ad;
                // The listener is attached before the cache report, so this ad's show, click and
                // close events reach the base-class callbacks.
                setSplashInteractionListener(ad);

                if(serverConfig.getBiddingType() == 1){
                    int bestPrice = 0;
                    // The price is computed again from the rendered ad by the same rule, and it
                    // goes to callAdCacheSucc rather than callAdDataLoadSucc.
                    if (ad.getMediationManager() != null && ad.getMediationManager().getBestEcpm() != null && !TextUtils.isEmpty(ad.getMediationManager().getBestEcpm().getEcpm())) {
                        bestPrice = getIntegerPrice(ad.getMediationManager().getBestEcpm().getEcpm());
                        showLog(TAG, "onSplashRenderSuccess price" + bestPrice);
                    }

                    if (bestPrice <= 0) {
                        bestPrice = (int) GMUtils.getBestPriceInCacheNew(ad);
                        showLog(TAG, "onSplashRenderSuccess hprice:" + bestPrice);
                    }
                    callAdCacheSucc(bestPrice);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                showLoge(TAG, "onSplashRenderFail:code:" + error.getCode() + "   msg:" + error.getMsg());
                callAdCacheFail(String.valueOf(error.getCode()), error.getMsg());
            }
        }, delayTimeOutMs);

    }

    private void setSplashInteractionListener(CSJSplashAd splashAd) {
        CSJSplashAd.SplashAdListener splashAdListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                showLog(TAG, "onADExposure");
                // The show-time eCPM is only logged and is not passed to callAdShow.
                if (csjSplashAd != null && csjSplashAd.getMediationManager() != null && csjSplashAd.getMediationManager().getShowEcpm() != null) {
                    showLog(TAG, "show price:" + csjSplashAd.getMediationManager().getShowEcpm().getEcpm());
                }
                callAdShow();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                showLog(TAG, "onSplashAdClick");
                callAdClick();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                showLog(TAG, "onSplashAdClose" + " close type:" + closeType);

                // map the SDK close type to the dismiss type
                if (closeType == 1) {
                    setDismissType(2);
                } else if (closeType == 2) {
                    setDismissType(1);
                } else {
                    setDismissType(0);
                }
                callAdDismiss();
            }
        };
        if (splashAd != null) {
            splashAd.setSplashAdListener(splashAdListener);
        }
    }

    @Override
    public void show(ViewGroup container) {
        showLog(TAG, "---prepare show");
        // splashAd is assigned only in onSplashRenderSuccess, so show has to follow a successful
        // render.
        View adView = splashAd.getSplashView();
        if (adView != null && container != null) {
            // The splash view fills the container in both directions; if either the view or the
            // container is null, nothing is added and no callback fires.
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }


    @Override
    public AdnReadyStatus isReady() {
        showLog(TAG, "isReady");

        // Readiness comes from the mediation manager's isReady, and a missing ad or manager counts
        // as not ready.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            if (splashAd.getMediationManager().isReady()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }


    @Override
    public void destroy() {
        try {
            // Only when both the ad and its manager exist is the manager destroyed and "destroy"
            // logged. Any exception goes to showException.
            if (splashAd != null && splashAd.getMediationManager() != null) {
                splashAd.getMediationManager().destroy();
                showLog(TAG, "destroy");
            }
        } catch (Exception e) {
            showException(e);
        }
    }
}
