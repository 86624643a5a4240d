package com.lantedex.splash.api;

import android.content.Context;
import android.view.ViewGroup;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTSplashAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.common.BaseAdLoader;
import com.lantedex.splash.common.SplashCallBack;

/**
 * Splash load and show flow, on the pattern of InterstitialManager: load results are forwarded
 * through callBack, and show drives the adapter that won the load.
 */
public class SplashManager extends BaseAdLoader {
    public static final String TAG = "SplashManager";

    public SplashCallBack callBack;

    @Override
    public void init(UMTAdConfig adConfig) {

    }

    public void loadSplashAd(Context context, UMTAdConfig config, AdBean ad, UMTSplashAdListener listener) {
        this.ad = ad;
        callBack = new SplashCallBack(listener, this);

        loadAd(context, config, new LoadResultListener(TAG, ad, callBack));
    }

    /**
     * Only the first call goes on. Without a show, dismiss or show-error callback within 5 s the
     * show fails with SHOW_TIMEOUT.
     */
    public void show(ViewGroup container) {
        if (!startShow(container != null)) {
            return;
        }
        ShowEventForwarder splashListener = new ShowEventForwarder(callBack, "开屏广告展示超时！");
        splashListener.startCountDown();
        ((UMTCustomSplashAdapter) successAdapter).internalShow(container, splashListener);
    }
}
