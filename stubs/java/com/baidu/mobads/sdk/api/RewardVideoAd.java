/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StandIn.load(adPlaceId, () -> {
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdFailed("no fill: " + adPlaceId));
    }

    /** Shown: the show, then the video plays to its end and the reward is verified (it fails on a "noreward" slot). */
    public void show(Activity activity) {
        StandIn.showFullScreen(activity, "Baidu", "reward", () -> {
            listener.onAdShow();
            StandIn.post(() -> {
                listener.playCompletion();
                listener.onRewardVerify(StandIn.rewards(adPlaceId));
            });
        }, listener::onAdClick, () -> listener.onAdClose(1f));
    }

    public String getECPMLevel() {
        return String.valueOf(StandIn.price(adPlaceId));
    }

    public boolean isReady() {
        return ready;
    }
}
