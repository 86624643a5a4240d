/*
 * Splash request settings made by a builder whose build returns the same instance it edits; size
 * fields left unset stay 0.
 */
package com.zaltelio.adtype.splash.api;

import com.zaltelio.core.common.BaseDevConfig;

public class UMNSplashParams extends BaseDevConfig {
    /**
     * No check here keeps either size above 0.
     */
    public int splashWidth;
    public int splashHeight;

    public static class Builder {
        private final UMNSplashParams params = new UMNSplashParams();

        public Builder setSlotId(String slotId) {
            params.slotId = slotId;
            return this;
        }

        public Builder setSplashWidth(int splashWidth) {
            params.splashWidth = splashWidth;
            return this;
        }

        public Builder setSplashHeight(int splashHeight) {
            params.splashHeight = splashHeight;
            return this;
        }

        public UMNSplashParams build() {
            return params;
        }
    }
}
