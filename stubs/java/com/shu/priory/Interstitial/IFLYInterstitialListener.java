/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory.Interstitial;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.RewardDataRef;

public interface IFLYInterstitialListener {
    void onADClose();

    void onAdClick();

    void onAdExposure();

    void onAdFailed(AdError error);

    void onAdLoaded(RewardDataRef dataRef);

    void onAdVideoCached();

    void onAdVideoComplete();
}
