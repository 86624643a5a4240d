/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.appsdkdex.ads;

import android.app.Activity;
import android.os.Bundle;

import com.wangmai.common.Ilistener.XAdRewardVideoListener;
import com.wangmai.common.bean.WMAdSlot;

import standin.StandIn;

public class WMAdRewardVideo {
    private final WMAdSlot slot;
    private final XAdRewardVideoListener listener;

    public WMAdRewardVideo(WMAdSlot slot, XAdRewardVideoListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void load() {
        listener.onAdRequest();
        StandIn.load(slot.getSlotId(), listener::onAdLoad, () -> listener.onNoAd("no fill"));
    }

    public int getECPM() {
        return StandIn.price(slot.getSlotId());
    }

    public void show(Activity activity) {
        // Exposure, completion and reward fire at once on show; a real reward video completes only
        // after playing.
        StandIn.showFullScreen(activity, "Wangmai", "reward", () -> {
            listener.onExposure();
            listener.onVideoComplete();
            listener.onRewarded(true, new Bundle());
        }, listener::onClick, listener::onAdClose);
    }

    public void destroy() {
    }
}
