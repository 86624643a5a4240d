package com.zaltelio.adtype.interstital.custom;

import android.app.Activity;
import android.content.Context;

import com.zaltelio.adtype.interstital.api.UMNInterstitalParams;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.internal.AdEventListener;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.BiddingResult;
import com.zaltelio.internal.LogUtils;

/**
 * Base of a network's interstitial adapter. UMN sets mBaseAdConfig and the listeners, then calls
 * loadInterstitalAd; the adapter reports the load once through loadListener.
 */
public abstract class UMNCustomInterstitalAdapter {
    protected static final String customTag = "-----UMNCustom";

    public AdEventListener eventListener;
    public AdLoadListener loadListener;
    public UMNAdInfo absUbixInfo;
    /**
     * The adapter's phase; 50 means showing.
     */
    public int adFlowStatus;
    public AdLoadConfig mBaseAdConfig;
    protected Context mContext;

    public abstract void loadInterstitalAd(Context context, AdLoadConfig adConfig);

    public abstract void show(Activity activity);

    public abstract boolean isValid();

    public abstract void destory();

    public abstract void notifyWin(BiddingResult biddingResult);

    public abstract void notifyLoss(BiddingResult biddingResult);

    public void showLog(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    protected void createADInfo(AdLoadConfig adConfig) {
        mBaseAdConfig = adConfig;
        absUbixInfo = new UMNAdInfo(adConfig);
    }

    /**
     * True for a full-screen interstitial: the request asked for no size.
     */
    protected boolean getInterstitialType() {
        UMNInterstitalParams params = (UMNInterstitalParams) mBaseAdConfig.devConfig;
        return params.interstitalWidth <= 0 || params.interstitalHeight <= 0;
    }
}
