package com.zaltelio.adtype.reward.custom;

import android.app.Activity;
import android.content.Context;

import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.BiddingResult;
import com.zaltelio.common.RewardEventListener;
import com.zaltelio.core.UMNCustomAdapter;
import com.zaltelio.core.bean.UMNAdInfo;

/**
 * Base of a network's reward video adapter. UMN sets mBaseAdConfig and the listeners, then calls
 * loadRewardAd; the adapter reports the load once through loadListener.
 */
public abstract class UMNCustomRewardAdapter extends UMNCustomAdapter<RewardEventListener> {
    public UMNAdInfo absUbixInfo;
    protected String adsSlotid;

    public abstract void loadRewardAd(Context context, AdLoadConfig adConfig);

    public abstract void show(Activity activity);

    public abstract void notifyWin(BiddingResult biddingResult);

    public abstract void notifyLoss(BiddingResult biddingResult);

    /**
     * Creates absUbixInfo and takes the network slot id into adsSlotid.
     */
    protected void createADInfo(com.zaltelio.internal.AdLoadConfig adConfig) {
        mBaseAdConfig = adConfig;
        adsSlotid = adConfig.slotInfo.slotId;
        absUbixInfo = new UMNAdInfo(adConfig);
    }
}
