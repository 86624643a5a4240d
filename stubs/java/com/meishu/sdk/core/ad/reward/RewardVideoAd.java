/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdData;
import com.meishu.sdk.core.loader.InteractionListener;

import java.util.HashMap;

import standin.StandIn;

public class RewardVideoAd {
    private final MsAdData data;
    private final RewardAdEventListener eventListener;
    private InteractionListener interactionListener;
    private RewardAdMediaListener mediaListener;

    RewardVideoAd(String pid, RewardAdEventListener eventListener) {
        this.data = new MsAdData(pid);
        this.eventListener = eventListener;
    }

    public MsAdData getData() {
        return data;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setMediaListener(RewardAdMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Exposure, video start, video completion and the reward all fire together when the
     * placeholder shows, and the reward map is empty; the real SDK reports these as the video
     * plays.
     */
    public void showAd(Activity activity) {
        StandIn.showFullScreen(activity, "Meishu", "reward", () -> {
            interactionListener.onAdExposure();
            mediaListener.onVideoStart();
            mediaListener.onVideoCompleted();
            eventListener.onReward(new HashMap<>());
        }, () -> interactionListener.onAdClicked(), () -> interactionListener.onAdClosed());
    }
}
