/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib;

import com.ptg.adsdk.lib.interf.PtgCustomController;

public class PtgSDKConfig {
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Both versions are fixed strings in this stub, not the version of the real SDK.
     */
    public String getSdkVersionName() {
        return "1.0.0";
    }

    public String getSdkVersionCode() {
        return "100";
    }

    public static class Builder {
        private final PtgSDKConfig config = new PtgSDKConfig();

        public Builder setMediaId(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder setMediaSecret(String mediaSecret) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPtgCustomController(PtgCustomController controller) {
            return this;
        }

        public PtgSDKConfig build() {
            return config;
        }
    }
}
