package com.lantedex.splash.api;

import android.view.ViewGroup;

import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.base.bean.AdError2;
import com.lantedex.splash.common.SplashEventListener;

/**
 * Base of the network splash adapters. After internalShow the show events go to the manager's
 * listener; a second dismiss is dropped. The dismiss type tells how the splash ended: 0 other, 1
 * the countdown ran out, 2 the user skipped.
 */
public abstract class UMTCustomSplashAdapter extends ProxyAdapter {

    private static final String TAG = "UMTCustomSplashAdapter";

    private SplashEventListener eventListener;

    private boolean dismissed;

    private int dismissType;

    public abstract void show(ViewGroup container);

    public void internalShow(ViewGroup container, SplashEventListener listener) {
        eventListener = listener;
        show(container);
    }

    public int getDismissType() {
        return dismissType;
    }

    public void setDismissType(int dismissType) {
        this.dismissType = dismissType;
    }

    public void callAdShow() {
        showLog(TAG, "callAdShow");
        if (eventListener != null) {
            eventListener.onAdShow(this);
        }
    }

    public void callAdClick() {
        showLog(TAG, "callAdClick");
        if (eventListener != null) {
            eventListener.onAdClick(this);
        }
    }

    public void callAdDismiss() {
        showLog(TAG, "callAdDismiss type:" + dismissType);
        if (eventListener != null && !dismissed) {
            dismissed = true;
            eventListener.onAdDismiss(this);
        }
    }

    public void callAdShowError(String code, String msg) {
        showLoge(TAG, "callAdShowError code:" + code + " msg:" + msg);
        if (eventListener != null) {
            eventListener.onAdShowError(this, new AdError2(code, msg));
        }
    }
}
