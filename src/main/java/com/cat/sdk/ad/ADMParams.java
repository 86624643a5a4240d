/*
 * Holds the settings for one ad request, built through Builder and read by ADBannerAd and
 * ADInteractionAd. The private constructor copies every builder field once, and there are no
 * setters afterwards.
 */
package com.cat.sdk.ad;

import android.widget.FrameLayout;

public class ADMParams {

    private String slotId;
    /**
     * Width and height only reach the banner config; ADInteractionAd does not read them.
     */
    private int width;
    private int height;
    /**
     * Used only by ADInteractionAd: 0 shows the ad on load, and 1 waits for show().
     */
    private int show;
    /**
     * Banner container; null makes ADBannerAd hand the view out through onGetAdView.
     */
    private FrameLayout layout;
    /**
     * The constructor always overwrites this initial 5 with the builder's value, which is 0 if it
     * was never set.
     */
    private int fetchAdTimeOut = 5;

    public String getSlotId() {
        return slotId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FrameLayout getLayout() {
        return layout;
    }

    public int getShow() {
        return show;
    }

    public int getFetchAdTimeOut() {
        return fetchAdTimeOut;
    }

    private ADMParams(Builder builder) {
        this.slotId = builder.slotId;
        this.width = builder.width;
        this.height = builder.height;
        this.show = builder.show;
        this.layout = builder.layout;
        this.fetchAdTimeOut = builder.fetchAdTimeOut;
    }

    /**
     * Each setter returns the same builder so calls can be chained; fields that are never set keep
     * the Java defaults of null or 0.
     */
    public static class Builder {

        private String slotId;
        private int width;
        private int height;
        private int show;
        private FrameLayout layout;
        private int fetchAdTimeOut;


        public Builder fetchAdTimeOut(int fetchAdTimeOut) {
            this.fetchAdTimeOut = fetchAdTimeOut;
            return this;
        }

        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder show(int show) {
            this.show = show;
            return this;
        }

        public Builder layout(FrameLayout layout) {
            this.layout = layout;
            return this;
        }

        /**
         * Every call creates a new ADMParams from the builder's current values, so one builder can
         * produce several variants.
         */
        public ADMParams build() {
            return new ADMParams(this);
        }
    }
}
