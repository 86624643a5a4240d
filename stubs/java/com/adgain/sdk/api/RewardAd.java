/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

import android.app.Activity;

import standin.StandIn;

public class RewardAd {
    private final AdRequest request;
    private final RewardAdListener listener;

    public RewardAd(AdRequest request, RewardAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(request.getCodeId(), () -> {
            listener.onRewardAdLoadSuccess();
            listener.onRewardAdLoadCached();
        }, () -> listener.onRewardAdLoadError(AdError.noFill()));
    }

    public int getBidPrice() {
        return StandIn.price(request.getCodeId());
    }

    public void showAd(Activity activity) {
        StandIn.showFullScreen(activity, "AdGain", "reward", () -> {
            listener.onRewardAdShow();
            listener.onRewardAdPlayStart();
            listener.onRewardAdPlayEnd();
            listener.onRewardVerify();
        }, listener::onRewardAdClick, listener::onRewardAdClosed);
    }

    public void destroyAd() {
    }
}
