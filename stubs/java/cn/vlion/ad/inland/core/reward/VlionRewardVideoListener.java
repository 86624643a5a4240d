/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.reward;

import cn.vlion.ad.inland.core.config.VlionAdError;

public interface VlionRewardVideoListener {
    void onAdLoadSuccess(double price);

    void onAdLoadFailure(VlionAdError error);

    void onAdShowFailure(VlionAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(VlionAdError error);

    void onVideoStart();

    void onAdPlayFailure(VlionAdError error);

    void onAdExposure();

    void onAdClose();

    void onVideoCompleted();

    void onAdReward();

    void onAdClick();

    void onAdVideoSkip();
}
