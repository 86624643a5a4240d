package com.lantedex.interstitial.common;

import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTInterstitialAd;
import com.lantedex.api.bean.UMTInterstitialAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.interstitial.api.InterstitialManager;
import com.lantedex.utils.BaseUtils;

/**
 * Passes one interstitial request's results to the app's listener on the main thread, always
 * with the same UMTInterstitialAd.
 */
public class InterstitialCallBack {
    private final UMTInterstitialAdListener listener;
    private final UMTInterstitialAd interstitialAd;

    public InterstitialCallBack(UMTInterstitialAdListener listener, InterstitialManager manager) {
        this.listener = listener;
        this.interstitialAd = new UMTInterstitialAd(manager);
    }

    public void onLoadSuccess(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(interstitialAd);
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
                listener.onAdShow(interstitialAd);
            }
        });
    }

    public void onAdClick(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(interstitialAd);
            }
        });
    }

    public void onAdDismiss(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss(interstitialAd);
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
