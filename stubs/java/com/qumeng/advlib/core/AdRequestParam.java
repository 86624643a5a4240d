/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.core;

import android.os.Bundle;

public class AdRequestParam {
    private final String adslotID;
    private final int adType;
    private final int adCount;
    private final ADLoadListener adLoadListener;

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject adObject);

        void onAdFailed(String message);
    }

    public interface ADInteractionListener {
        void onAdClick();

        void onADExposed();

        void onAdFailed(String message);

        void onAdClose(Bundle bundle);
    }

    public interface ADRewardVideoListener {
        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);

        void onReward(Bundle bundle);

        void onSkippedVideo(Bundle bundle);
    }

    private AdRequestParam(Builder builder) {
        adslotID = builder.adslotID;
        adType = builder.adType;
        adCount = builder.adCount;
        adLoadListener = builder.adLoadListener;
    }

    public String getAdslotID() {
        return adslotID;
    }

    /** 6 splash, 2 interstitial, 4 reward, 3 feed. */
    public int getAdType() {
        return adType;
    }

    public int getAdCount() {
        return adCount;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public static class Builder {
        private String adslotID;
        private int adType;
        private int adCount = 1;
        private ADLoadListener adLoadListener;
        private Bundle extraBundle;

        public Builder adslotID(String adslotID) {
            this.adslotID = adslotID;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder adCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder adLoadListener(ADLoadListener adLoadListener) {
            this.adLoadListener = adLoadListener;
            return this;
        }

        public Builder extraBundle(Bundle extraBundle) {
            this.extraBundle = extraBundle;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
