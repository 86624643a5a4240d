/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory;

import android.app.Activity;
import android.content.Context;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.RewardDataRef;
import com.shu.priory.listener.IFLYRewardListener;

import standin.StandIn;

public class IFLYRewardAd {
    private final String slotId;
    private final IFLYRewardListener listener;
    private boolean valid;

    public IFLYRewardAd(Context context, String slotId, IFLYRewardListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(slotId, () -> {
            valid = true;
            listener.onAdLoaded(new RewardDataRef(slotId));
            listener.onAdVideoCached();
        }, () -> listener.onAdFailed(new AdError(-1, "no fill")));
    }

    public boolean isValid() {
        return valid;
    }

    public void showAd(Activity activity) {
        // Exposure, video completion and reward fire together once the ad is shown in this stub,
        // with no playback between them.
        StandIn.showFullScreen(activity, "iFly", "reward", () -> {
            listener.onAdExposure();
            listener.onAdVideoComplete();
            listener.onAdReward();
        }, () -> listener.onAdClick(false), listener::onADClose);
    }

    public void destroy() {
        valid = false;
    }
}
