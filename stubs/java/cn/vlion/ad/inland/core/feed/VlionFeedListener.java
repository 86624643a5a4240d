/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.feed;

import android.view.View;

import cn.vlion.ad.inland.core.config.VlionAdError;

public interface VlionFeedListener {
    void onAdLoadFailure(VlionAdError error);

    void onAdLoadSuccess(double price);

    void onAdRenderSuccess(View view);

    void onAdRenderFailure(VlionAdError error);

    void onAdExposure();

    void onAdShowFailure(VlionAdError error);

    void onAdClick();

    void onAdClose();
}
