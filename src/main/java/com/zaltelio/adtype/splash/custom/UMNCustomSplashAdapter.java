/*
 * Base for a network's splash adapter: it tracks progress in adFlowStatus, logs bid results by
 * default, and reports a failed data load or render to loadListener as a no-fill error tagged with
 * splashInfo.
 */
package com.zaltelio.adtype.splash.custom;

import android.content.Context;
import android.view.ViewGroup;

import com.zaltelio.adtype.splash.api.UMNSplashInfo;
import com.zaltelio.common.AdEventListener;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.BidResult;
import com.zaltelio.core.UMNCustomAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * Base of a network's splash adapter. UMN sets mBaseAdConfig and the listeners, then calls
 * loadSplashAd; the adapter reports the load once through loadListener.
 */
public abstract class UMNCustomSplashAdapter extends UMNCustomAdapter<AdEventListener> {
    public UMNSplashInfo splashInfo;

    public abstract void loadSplashAd(Context context, AdLoadConfig adConfig);

    public abstract void show(ViewGroup container);

    /**
     * Valid while rendered and cached and not yet shown.
     */
    @Override
    public boolean isValid() {
        return adFlowStatus == 30;
    }

    public void notifyWin(BidResult bidResult) {
        showLog(customTag, "notifyWin");
    }

    public void notifyLoss(BidResult bidResult) {
        showLog(customTag, "notifyLoss");
    }

    protected void createSplashInfo(com.zaltelio.internal.AdLoadConfig adConfig) {
        mBaseAdConfig = adConfig;
        splashInfo = new UMNSplashInfo(adConfig);
    }

    protected void onAdDataLoaded() {
        // 20 is not the 30 that isValid accepts, so loaded data alone leaves the ad invalid.
        adFlowStatus = 20;
        showLog(customTag, "onAdDataLoaded");
    }

    protected void onAdDataLoadFailed(String code, String msg) {
        if (loadListener != null) {
            // Nothing is reported when loadListener is unset; the network's code and msg go in as
            // the error's detail.
            loadListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", code, msg).setInfo(splashInfo));
        }
    }

    protected void onRenderFail(int code, String msg) {
        // The int code is turned into text, so 404 becomes "404", and is then reported like a data
        // load failure.
        onAdDataLoadFailed(code + "", msg);
    }
}
