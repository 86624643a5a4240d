package com.lantedex.api.bean;

import android.view.ViewGroup;

import com.lantedex.base.bean.AdBean2;
import com.lantedex.splash.api.SplashManager;

/**
 * The loaded splash ad handed to the app. It can be shown once, into a container.
 */
public class UMTSplashAd {
    private final SplashManager manager;

    public UMTSplashAd(SplashManager manager) {
        this.manager = manager;
    }

    public void show(ViewGroup container) {
        manager.show(container);
    }

    public void destroy() {
        manager.destroy();
    }

    public AdBean2 getAdnInfo() {
        return manager.getExportAdBean();
    }
}
