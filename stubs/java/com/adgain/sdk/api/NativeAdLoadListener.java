/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

import java.util.List;

public interface NativeAdLoadListener {
    void onAdError(AdError error);

    void onAdLoad(List<NativeAdData> list);
}
