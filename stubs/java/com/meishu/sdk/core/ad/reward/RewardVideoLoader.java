/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.reward;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdErrorInfo;

import standin.StandIn;

public class RewardVideoLoader {
    private final MsAdSlot adSlot;
    private final RewardAdEventListener listener;

    public RewardVideoLoader(Context context, MsAdSlot adSlot, RewardAdEventListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(adSlot.getPid(), () -> {
            RewardVideoAd ad = new RewardVideoAd(adSlot.getPid(), listener);
            listener.onAdReady(ad);
            listener.onVideoCached(ad);
        }, () -> listener.onAdError(new AdErrorInfo(-1, "no fill")));
    }

    public void destroy() {
    }
}
