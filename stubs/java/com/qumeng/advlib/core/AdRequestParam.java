/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.core;

import android.os.Bundle;

public class AdRequestParam {
    private final String adslotID;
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
        adLoadListener = builder.adLoadListener;
    }

    public String getAdslotID() {
        return adslotID;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public static class Builder {
        private String adslotID;
        private ADLoadListener adLoadListener;

        public Builder adslotID(String adslotID) {
            this.adslotID = adslotID;
            return this;
        }

        /** 6 splash, 2 interstitial, 4 reward, 3 feed; the stand-in's ad serves each the same way. */
        public Builder adType(int adType) {
            return this;
        }

        /** The stand-in answers with one ad. */
        public Builder adCount(int adCount) {
            return this;
        }

        public Builder adLoadListener(ADLoadListener adLoadListener) {
            this.adLoadListener = adLoadListener;
            return this;
        }

        /** The stand-in's splash keeps its own 5 s countdown, so the extras are dropped. */
        public Builder extraBundle(Bundle extraBundle) {
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
