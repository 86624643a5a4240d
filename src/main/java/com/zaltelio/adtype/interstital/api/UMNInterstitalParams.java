/*
 * Settings for an interstitial request, filled by a builder whose build returns the very instance
 * it edits, so later builder calls still change an object already handed out.
 */
package com.zaltelio.adtype.interstital.api;

import com.zaltelio.core.common.BaseDevConfig;

public class UMNInterstitalParams extends BaseDevConfig {
    /**
     * A width or height of 0 or less, the default, makes the adapter's getInterstitialType treat
     * the ad as full-screen; for example, 600 by 0 still counts as full-screen.
     */
    public int interstitalWidth;
    public int interstitalHeight;
    /**
     * Close the ad 1000 ms after a click.
     */
    public boolean closeAfterClick;

    public static class Builder {
        private final UMNInterstitalParams params = new UMNInterstitalParams();

        public Builder setSlotId(String slotId) {
            params.slotId = slotId;
            return this;
        }

        public Builder setInterstitalWidth(int interstitalWidth) {
            params.interstitalWidth = interstitalWidth;
            return this;
        }

        public Builder setInterstitalHeight(int interstitalHeight) {
            params.interstitalHeight = interstitalHeight;
            return this;
        }

        public Builder closeAfterClick(boolean closeAfterClick) {
            params.closeAfterClick = closeAfterClick;
            return this;
        }

        public UMNInterstitalParams build() {
            return params;
        }
    }
}
