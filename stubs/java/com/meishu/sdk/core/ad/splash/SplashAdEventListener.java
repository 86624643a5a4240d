/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.utils.AdErrorInfo;

public interface SplashAdEventListener {
    void onAdError(AdErrorInfo adErrorInfo);

    void onAdReady(ISplashAd splashAd);

    void onAdSkip(ISplashAd splashAd);

    void onAdTimeOver(ISplashAd splashAd);
}
