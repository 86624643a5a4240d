/*
 * Bridges loader events to an app listener. onLoadSuccess and onLoadFail come from the loader as
 * LoadCallBack events, while show, click and dismiss are called directly. Each wraps its listener
 * call in a Runnable posted through BaseUtils.runInMainThread. Subclasses fix the ad type T and
 * the listener type L and supply onAdShowFail.
 */
package com.lantedex.common;

import com.lantedex.api.bean.UMTAdListener;
import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.utils.BaseUtils;

/**
 * Passes one splash, reward or interstitial request's results to the app's listener on the main
 * thread, always with the same ad. Where a failed show goes is the format's own.
 */
public abstract class AdCallBack<T, L extends UMTAdListener<T>> implements BaseAdLoader.LoadCallBack {
    protected final L listener;
    /**
     * Set once in the constructor and handed to every listener call; in these methods the AdBean
     * reaches the listener only inside the UMTErrorInfo of a load failure.
     */
    private final T umtAd;

    protected AdCallBack(L listener, T umtAd) {
        this.listener = listener;
        this.umtAd = umtAd;
    }

    @Override
    public void onLoadSuccess(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(umtAd);
            }
        });
    }

    /**
     * The parameters are final so that the anonymous Runnable can capture them; the error and the
     * request's AdBean are packed into one UMTErrorInfo.
     */
    @Override
    public void onLoadFail(final AdBean ad, final AdError2 error) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UMTErrorInfo(error, ad));
            }
        });
    }

    /**
     * The AdBean and bridge arguments are ignored; the listener always gets the ad stored at
     * construction.
     */
    public void onAdShow(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(umtAd);
            }
        });
    }

    public void onAdClick(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(umtAd);
            }
        });
    }

    public void onAdDismiss(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss(umtAd);
            }
        });
    }

    public abstract void onAdShowFail(AdBean ad, IAdnBridge info, AdError2 error);
}
