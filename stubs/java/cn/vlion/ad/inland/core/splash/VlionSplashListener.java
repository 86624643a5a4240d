/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.splash;

import cn.vlion.ad.inland.core.config.VlionAdError;

public interface VlionSplashListener {
    void onAdLoadSuccess(double price);

    void onAdLoadFailure(VlionAdError error);

    void onAdShowFailure(VlionAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(VlionAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdSkip();
}
