/*
 * Forwards a splash show failure to the app's UMTSplashAdListener on the main thread; everything
 * else it inherits from AdCallBack.
 */
package com.lantedex.splash.common;

import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTSplashAd;
import com.lantedex.api.bean.UMTSplashAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.AdCallBack;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.splash.api.SplashManager;
import com.lantedex.utils.BaseUtils;

/**
 * Passes one splash request's results to the app's listener on the main thread, always
 * with the same UMTSplashAd.
 */
public class SplashCallBack extends AdCallBack<UMTSplashAd, UMTSplashAdListener> {

    public SplashCallBack(UMTSplashAdListener listener, SplashManager manager) {
        super(listener, new UMTSplashAd(manager));
    }

    /**
     * The splash listener has its own show-error callback, so the error and ad go to it in a
     * UMTErrorInfo with no conversion to a video error.
     */
    @Override
    public void onAdShowFail(final AdBean ad, IAdnBridge info, final AdError2 error) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onShowError(new UMTErrorInfo(error, ad));
            }
        });
    }
}
