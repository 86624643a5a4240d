package com.lantedex.api.bean;

import android.app.Activity;

import com.lantedex.base.bean.AdBean2;
import com.lantedex.interstitial.api.InterstitialManager;

/**
 * The loaded interstitial ad handed to the app. It can be shown once.
 */
public class UMTInterstitialAd {
    private final InterstitialManager manager;

    public UMTInterstitialAd(InterstitialManager manager) {
        this.manager = manager;
    }

    public void show(Activity activity) {
        manager.show(activity);
    }

    public void destroy() {
        manager.destroy();
    }

    public AdBean2 getAdnInfo() {
        return manager.getExportAdBean();
    }
}
