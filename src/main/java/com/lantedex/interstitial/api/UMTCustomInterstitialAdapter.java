package com.lantedex.interstitial.api;

import android.app.Activity;

import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.interstitial.common.InterstitialEventListener;

/**
 * Base of the network interstitial adapters. After internalShow the show events go to the
 * manager's listener; a second dismiss is dropped.
 */
public abstract class UMTCustomInterstitialAdapter extends ProxyAdapter {

    public abstract void show(Activity activity);

    public void internalShow(Activity activity, InterstitialEventListener listener) {
        setShowEventListener(listener);
        show(activity);
    }
}
