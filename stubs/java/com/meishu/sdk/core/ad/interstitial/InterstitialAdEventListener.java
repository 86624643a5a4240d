/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.utils.AdErrorInfo;

public interface InterstitialAdEventListener {
    void onAdError(AdErrorInfo adErrorInfo);

    void onAdReady(InterstitialAd interstitialAd);
}
