/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.interf;

import android.app.Activity;
import android.os.Bundle;

import com.ptg.adsdk.lib.model.AdError;

public interface PtgRewardVideoAd {
    NativeAdvertData getAdvertData();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void destroy();

    void showRewardVideoAd(Activity activity);

    boolean isReady();

    long getEcpm();

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRenderError(AdError error);

        void onVideoComplete();

        void onVideoError(int code, String message);

        void onRewardVerify(boolean verify, Bundle extra);

        void onSkippedVideo();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoProgressUpdate(long duration, long position);
    }
}
