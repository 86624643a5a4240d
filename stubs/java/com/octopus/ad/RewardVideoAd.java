/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class RewardVideoAd {
    private final String slotId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(slotId, () -> {
            listener.onRewardVideoAdLoaded();
            loaded = true;
            listener.onRewardVideoCached(true);
        }, () -> listener.onRewardVideoAdFailedToLoad(-1));
    }

    public int getPrice() {
        return StandIn.price(slotId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        // Shown, complete and rewarded fire together when shown, with an empty RewardItem; the
        // real SDK reports them as the video plays.
        StandIn.showFullScreen(activity, "Octopus", "reward", () -> {
            listener.onRewardVideoAdShown();
            listener.onRewardVideoAdComplete();
            listener.onRewarded(new RewardItem());
        }, listener::onRewardVideoAdClicked, listener::onRewardVideoAdClosed);
    }

    public void destroy() {
        loaded = false;
    }
}
