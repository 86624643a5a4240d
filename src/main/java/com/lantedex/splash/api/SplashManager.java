package com.lantedex.splash.api;

import android.content.Context;
import android.view.ViewGroup;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTSplashAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.BaseAdLoader;
import com.lantedex.common.interfaces.CountDownListener;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.common.interfaces.ShowEventListener;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.splash.common.SplashCallBack;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.report.ReportBuilder;
import com.lantedex.utils.report.ReportSender;

/**
 * Splash load and show flow, on the pattern of InterstitialManager: load results are forwarded
 * through callBack, and show drives the adapter that won the load.
 */
public class SplashManager extends BaseAdLoader {
    public static final String TAG = "SplashManager";

    public SplashCallBack callBack;

    @Override
    public void init(UMTAdConfig adConfig) {

    }

    public void loadSplashAd(Context context, UMTAdConfig config, AdBean ad, UMTSplashAdListener listener) {
        this.ad = ad;
        callBack = new SplashCallBack(listener, SplashManager.this);

        loadAd(context, config, new LoadResultListener(TAG, ad, callBack));
    }

    /**
     * Only the first call goes on. Without a show, dismiss or show-error callback within 5 s the
     * show fails with SHOW_TIMEOUT.
     */
    public void show(ViewGroup container) {
        if (executeShowMethod || successAdapter == null) {
            return;
        }
        executeShowMethod = true;

        ReportSender.send(ReportBuilder.buildShowStart(ad, successAdapter.adnConfig));
        if (container == null) {
            return;
        }
        if (successAdapter.isReady() != AdnReadyStatus.ADN_NOT_READY) {
            ReportSender.send(ReportBuilder.buildShowReady(ad, successAdapter.adnConfig));
        }
        final CountDownListener showListener = new CountDownListener() {
            @Override
            public void onTimeout() {
                LogUtils.showError("开屏广告展示超时！");
                callBack.onAdShowFail(ad, successAdapter, new AdError2(ErrorConstant.SHOW_TIMEOUT));
            }
        };
        ShowEventListener splashListener = new ShowEventListener() {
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
                callBack.onAdShowFail(ad, info, new AdError2(ErrorConstant.SHOW_FAIL.getCodeString(), ErrorConstant.SHOW_FAIL.getMsg(), error.code, error.msg));
            }
        };
        showListener.startCountDown(5000);
        ((UMTCustomSplashAdapter) successAdapter).internalShow(container, splashListener);
    }
}
