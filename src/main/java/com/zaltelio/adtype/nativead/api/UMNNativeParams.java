/*
 * Native request settings made by a builder whose build returns the same instance it edits; unset
 * fields stay 0, so an adStyle left unset is neither self-render nor express.
 */
package com.zaltelio.adtype.nativead.api;

import com.zaltelio.core.common.BaseDevConfig;

public class UMNNativeParams extends BaseDevConfig {
    /**
     * Size in px.
     */
    public int width;
    public int height;
    /**
     * 1 self-render, 2 express (the network renders the ad).
     */
    public int adStyle;

    public static class Builder {
        private final UMNNativeParams params = new UMNNativeParams();

        public Builder setSlotId(String slotId) {
            params.slotId = slotId;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public Builder setAdStyle(int adStyle) {
            params.adStyle = adStyle;
            return this;
        }

        /**
         * Returns params without validating it; calling build twice gives the same object both
         * times.
         */
        public UMNNativeParams build() {
            return params;
        }
    }
}
