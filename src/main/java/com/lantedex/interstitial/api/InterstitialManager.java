/*
 * Drives one interstitial ad through loading and showing. Loading goes through the inherited
 * loadAd, whose cache callbacks record the winning adapter and forward results to an
 * InterstitialCallBack that wraps the caller's listener. Showing is allowed once per instance: it
 * sends show-start and show-ready reports, starts a 5000 ms countdown, and hands the activity to
 * the winning adapter, whose events cancel the countdown before being forwarded. The ad bean, the
 * callback and successAdapter are shared by both phases, so show depends on a load having set
 * successAdapter.
 */
package com.lantedex.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTInterstitialAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.AdCacheListener;
import com.lantedex.common.interfaces.CountDownListener;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.interstitial.common.BaseInterstitialAdapter;
import com.lantedex.interstitial.common.InterstitialCallBack;
import com.lantedex.interstitial.common.InterstitialEventListener;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.report.ReportBuilder;
import com.lantedex.utils.report.ReportSender;

public class InterstitialManager extends BaseInterstitialAdapter {
    public static final String TAG = "InterstitialManager";

    /**
     * Recreated on each load call, and the load and show listeners all forward through the
     * instance assigned most recently.
     */
    public InterstitialCallBack callBack;

    @Override
    public void loadInterstitialAd(Context context, UMTAdConfig config, final AdBean ad, final UMTInterstitialAdListener listener) {
        // Stored first because the cache callbacks, loadFail and the report builders all read the
        // ad field.
        this.ad = ad;
        callBack = new InterstitialCallBack(listener, this);

        loadAd(context, config, new AdCacheListener() {
            @Override
            public void onAdCacheSuccess(IAdnBridge info) {
                loadSuccess(info);
                callBack.onLoadSuccess(ad, info);
            }

            @Override
            public void onNoAdError(IAdnBridge info, AdError2 error) {
                LogUtils.error(TAG, "onNoAdError:" + error.toString());
                loadFail(error);
                callBack.onLoadFail(ad, error);
            }

            @Override
            public void onTimeout() {
                LogUtils.error(TAG, "onTimeout:");
                // Marks the bean as timed out, then falls back to an adapter that already
                // succeeded via getSuccInfo. Only when there is none does the caller get
                // TOTAL_TIME_OUT, carrying the per-network errors collected so far.
                ad.isTimeout = true;
                IAdnBridge info = getSuccInfo();
                if (info != null) {
                    loadSuccess(info);
                    callBack.onLoadSuccess(ad, info);
                } else {
                    callBack.onLoadFail(ad, new AdError2(ErrorConstant.TOTAL_TIME_OUT, ad.errorRecord.adnErrorInfos));
                }
            }
        });
    }

    public void show(final Activity activity) {
        LogUtils.debug("start show!");
        // A second show call on the same instance returns here. This holds even if the first call
        // stopped early for a null activity, because the flag is set before that check.
        if (executeShowMethod) {
            return;
        }
        executeShowMethod = true;

        // Sent before the activity check, so it goes out even when showing stops for a null
        // activity; successAdapter must already be set at this point.
        ReportSender.send(ReportBuilder.buildShowStart(ad, successAdapter.adnConfig));
        if (activity == null) {
            return;
        }

        // Any status other than ADN_NOT_READY counts as ready, and the result only decides whether
        // the show-ready report is sent, not whether showing goes on.
        boolean isReady = successAdapter.isReady() != AdnReadyStatus.ADN_NOT_READY;
        boolean isDestroy = activity.isDestroyed();
        if (isReady && !isDestroy) {
            ReportSender.send(ReportBuilder.buildShowReady(ad, successAdapter.adnConfig));
        }
        // Reports SHOW_TIMEOUT if no show, dismiss or show-error event arrives before the
        // countdown ends; each of those events cancels it first.
        final CountDownListener showListener = new CountDownListener() {
            @Override
            public void onTimeout() {
                LogUtils.showError("插屏广告展示超时！");
                callBack.onAdShowFail(ad, successAdapter, new AdError2(ErrorConstant.SHOW_TIMEOUT));
            }
        };
        final InterstitialEventListener interAdListener = new InterstitialEventListener() {
            @Override
            public void onAdClick(IAdnBridge info) {
                callBack.onAdClick(ad, info);
            }

            @Override
            public void onAdDismiss(IAdnBridge info) {
                showListener.cancle();
                callBack.onAdDismiss(ad, info);
            }

            @Override
            public void onAdShow(IAdnBridge info) {
                showListener.cancle();
                callBack.onAdShow(ad, info);
            }

            @Override
            public void onAdShowError(IAdnBridge info, AdError2 error) {
                showListener.cancle();
                // Nests the network's code and message inside a SHOW_FAIL error, so the listener
                // sees both the SDK-level code and the network's own.
                callBack.onAdShowFail(ad, info, new AdError2(ErrorConstant.SHOW_FAIL.getCodeString(), ErrorConstant.SHOW_FAIL.getMsg(), error.code, error.msg));
            }
        };
        // Starting the countdown before internalShow means events raised during that call cancel a
        // timer that is already running. The cast requires the winning adapter to be a
        // UMTCustomInterstitialAdapter.
        showListener.startCountDown(5000);
        ((UMTCustomInterstitialAdapter)successAdapter).internalShow(activity, interAdListener);

    }


}
