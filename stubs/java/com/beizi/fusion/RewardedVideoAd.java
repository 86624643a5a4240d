/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class RewardedVideoAd {
    private final String slotId;
    private final RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String slotId, RewardedVideoAdListener listener, long timeoutMs, int type) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(slotId, () -> {
            listener.onRewardedVideoAdLoaded();
            loaded = true;
            listener.onRewardedVideoCacheSuccess();
        }, () -> listener.onRewardedVideoAdFailedToLoad(-1));
    }

    public int getECPM() {
        return StandIn.price(slotId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shown, completion and reward all fire at once in this stub with no video played; the SDK
     * rewards only after playback.
     */
    public void showAd(Activity activity) {
        StandIn.showFullScreen(activity, "BeiZi", "reward", () -> {
            listener.onRewardedVideoAdShown();
            listener.onRewardedVideoComplete();
            listener.onRewarded();
        }, listener::onRewardedVideoClick, listener::onRewardedVideoAdClosed);
    }

    public void destroy() {
        loaded = false;
    }
}
