/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory.listener;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.RewardDataRef;

public interface IFLYRewardListener {
    void onAdLoaded(RewardDataRef dataRef);

    void onAdExposure();

    void onAdClick(boolean clicked);

    void onAdTimeOver();

    void onAdVideoCached();

    void onAdVideoComplete();

    void onAdFailed(AdError error);

    void onADClose();

    void onAdReward();
}
