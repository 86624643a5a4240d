package com.lantedex.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.base.ADN;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.AdCacheListener;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.common.request.AdnRequestConfig;
import com.lantedex.constant.ErrorConstant;

import java.lang.ref.WeakReference;

/**
 * One network's ad within one request. The controller starts it with innerLoad and hears its load
 * result once through the cache listener: success after the ADN checks, or a failure.
 */
public abstract class AdnAdapter extends ADN implements IAdnBridge {

    public WeakReference<Activity> mWrActivity;

    private AdCacheListener adCacheListener;

    private boolean loadFinished;

    public abstract void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig serverConfig);

    public abstract void destroy();

    public abstract AdnReadyStatus isReady();

    /**
     * Starts the network's load for this request. An exception thrown by load counts as a load
     * failure.
     */
    public void innerLoad(Context context, AdBean ad, AdnRequestConfig adnConfig, AdCacheListener listener) {
        this.ad = ad;
        this.adnConfig = adnConfig;
        this.adCacheListener = listener;
        if (context instanceof Activity) {
            mWrActivity = new WeakReference<>((Activity) context);
        }
        try {
            load(context, ad.adConfig, new UMTAdnServerConfig(adnConfig));
        } catch (Throwable e) {
            showException(e);
            callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
        }
    }

    public void innerDestroy() {
        try {
            destroy();
        } catch (Throwable e) {
            showException(e);
        }
    }

    public void callLoadFail(String code, String msg) {
        showLoge("AdnAdapter", "callLoadFail code:" + code + " msg:" + msg);
        notifyLoadFail(new AdError2(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg(), code, msg));
    }

    /**
     * The ad is loaded and cached. The price (bidding only) goes to the export bean; the ad must
     * then pass the floor and be ready, and its material is checked before the controller hears of
     * it.
     */
    public void notifyLoadSuccess(long... price) {
        setExportAdBeanEcpm(price);
        AdError2 adError = checkAdnSuccStatus(isReady());
        if (adError != null) {
            notifyLoadFail(adError);
            return;
        }
        checkMaterial();
        if (finishLoad()) {
            adCacheListener.onAdCacheSuccess(this);
        }
    }

    public void notifyLoadFail(AdError2 adError) {
        if (finishLoad()) {
            adCacheListener.onNoAdError(this, adError);
        }
    }

    /**
     * Only the first load result of a request reaches the controller.
     */
    private synchronized boolean finishLoad() {
        if (loadFinished || adCacheListener == null) {
            return false;
        }
        loadFinished = true;
        return true;
    }
}
