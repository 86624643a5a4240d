package com.lantedex.interstitial.api;

import android.app.Activity;

import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.base.bean.AdError2;
import com.lantedex.interstitial.common.InterstitialEventListener;

/**
 * Base of the network interstitial adapters. After internalShow the show events go to the
 * manager's listener; a second dismiss is dropped.
 */
public abstract class UMTCustomInterstitialAdapter extends ProxyAdapter {

    private static final String TAG = "UMTCustomInterstitialAdapter";

    private InterstitialEventListener eventListener;

    private boolean dismissed;

    public abstract void show(Activity activity);

    public void internalShow(Activity activity, InterstitialEventListener listener) {
        eventListener = listener;
        show(activity);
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
        showLog(TAG, "callAdDismiss");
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
