package com.lantedex.splash.common;

import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTSplashAd;
import com.lantedex.api.bean.UMTSplashAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.splash.api.SplashManager;
import com.lantedex.utils.BaseUtils;

/**
 * Passes one splash request's results to the app's listener on the main thread, always
 * with the same UMTSplashAd.
 */
public class SplashCallBack {
    private final UMTSplashAdListener listener;
    private final UMTSplashAd splashAd;

    public SplashCallBack(UMTSplashAdListener listener, SplashManager manager) {
        this.listener = listener;
        this.splashAd = new UMTSplashAd(manager);
    }

    public void onLoadSuccess(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(splashAd);
            }
        });
    }

    public void onLoadFail(final AdBean ad, final AdError2 error) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UMTErrorInfo(error, ad));
            }
        });
    }

    public void onAdShow(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashAd);
            }
        });
    }

    public void onAdClick(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(splashAd);
            }
        });
    }

    public void onAdDismiss(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss(splashAd);
            }
        });
    }

    public void onAdShowFail(final AdBean ad, IAdnBridge info, final AdError2 error) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onShowError(new UMTErrorInfo(error, ad));
            }
        });
    }
}
