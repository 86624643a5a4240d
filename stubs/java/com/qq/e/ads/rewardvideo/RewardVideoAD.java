/*
 * Stand-in for the YLH ad SDK (com.qq.e): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.load(posId, () -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        }, () -> listener.onError(new AdError(5004, "no fill: " + posId)));
    }

    /** Shown: show and exposure, then the video completes and the reward is given. */
    public void showAD(Activity activity) {
        StandIn.showFullScreen(activity, "YLH", "reward", () -> {
            listener.onADShow();
            listener.onADExpose();
            StandIn.post(() -> {
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", posId);
                listener.onReward(reward);
            });
        }, listener::onADClick, listener::onADClose);
    }

    public boolean isValid() {
        return loaded;
    }

    public int getECPM() {
        return StandIn.price(posId);
    }
}
