/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.interstitial;

import cn.vlion.ad.inland.core.config.VlionAdError;

public interface VlionInterstitialListener {
    void onAdLoadSuccess(double price);

    void onAdLoadFailure(VlionAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(VlionAdError error);

    void onAdExposure();

    void onAdClose();

    void onAdClick();

    void onAdShowFailure(VlionAdError error);
}
