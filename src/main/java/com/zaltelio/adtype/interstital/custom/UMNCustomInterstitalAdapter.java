package com.zaltelio.adtype.interstital.custom;

import android.app.Activity;
import android.content.Context;

import com.zaltelio.adtype.interstital.api.UMNInterstitalParams;
import com.zaltelio.core.UMNCustomAdapter;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.internal.AdEventListener;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.BiddingResult;

/**
 * Base of a network's interstitial adapter. UMN sets mBaseAdConfig and the listeners, then calls
 * loadInterstitalAd; the adapter reports the load once through loadListener.
 */
public abstract class UMNCustomInterstitalAdapter extends UMNCustomAdapter<AdEventListener> {
    public UMNAdInfo absUbixInfo;
    protected Context mContext;

    public abstract void loadInterstitalAd(Context context, AdLoadConfig adConfig);

    public abstract void show(Activity activity);

    public abstract void notifyWin(BiddingResult biddingResult);

    public abstract void notifyLoss(BiddingResult biddingResult);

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
