package com.zaltelio.adtype.reward.custom;

import android.app.Activity;
import android.content.Context;

import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.BiddingResult;
import com.zaltelio.common.RewardEventListener;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.internal.LogUtils;

/**
 * Base of a network's reward video adapter. UMN sets mBaseAdConfig and the listeners, then calls
 * loadRewardAd; the adapter reports the load once through loadListener.
 */
public abstract class UMNCustomRewardAdapter {
    protected static final String customTag = "-----UMNCustom";

    public RewardEventListener eventListener;
    public AdLoadListener loadListener;
    public UMNAdInfo absUbixInfo;
    /**
     * The adapter's phase; 50 means showing.
     */
    public int adFlowStatus;
    public com.zaltelio.internal.AdLoadConfig mBaseAdConfig;
    protected String adsSlotid;

    public abstract void loadRewardAd(Context context, AdLoadConfig adConfig);

    public abstract void show(Activity activity);

    public abstract boolean isValid();

    public abstract void destory();

    public abstract void notifyWin(BiddingResult biddingResult);

    public abstract void notifyLoss(BiddingResult biddingResult);

    public void showLog(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    /**
     * Creates absUbixInfo and takes the network slot id into adsSlotid.
     */
    protected void createADInfo(com.zaltelio.internal.AdLoadConfig adConfig) {
        mBaseAdConfig = adConfig;
        adsSlotid = adConfig.slotInfo.slotId;
        absUbixInfo = new UMNAdInfo(adConfig);
    }
}
