/*
 * Specializes AdCallBack for interstitials: the constructor wraps the manager in a
 * UMTInterstitialAd and hands it with the app's listener to the base class, and onAdShowFail
 * reports failures to show.
 */
package com.lantedex.interstitial.common;

import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTInterstitialAd;
import com.lantedex.api.bean.UMTInterstitialAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.AdCallBack;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.interstitial.api.InterstitialManager;
import com.lantedex.utils.BaseUtils;

/**
 * Passes one interstitial request's results to the app's listener on the main thread, always
 * with the same UMTInterstitialAd.
 */
public class InterstitialCallBack extends AdCallBack<UMTInterstitialAd, UMTInterstitialAdListener> {

    public InterstitialCallBack(UMTInterstitialAdListener listener, InterstitialManager manager) {
        super(listener, new UMTInterstitialAd(manager));
    }

    @Override
    public void onAdShowFail(final AdBean ad, IAdnBridge info, final AdError2 error) {
        // The listener runs on the main thread whatever thread reports the failure; the adapter
        // bridge info is not passed on.
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onShowError(new UMTErrorInfo(error, ad));
            }
        });
    }
}
