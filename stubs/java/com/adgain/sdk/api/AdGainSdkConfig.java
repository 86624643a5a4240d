/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

public class AdGainSdkConfig {
    public String appId;
    public InitCallback initCallback;

    public static class Builder {
        private final AdGainSdkConfig config = new AdGainSdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder showLog(boolean showLog) {
            return this;
        }

        public Builder customController(CustomController customController) {
            return this;
        }

        public Builder setInitCallback(InitCallback initCallback) {
            config.initCallback = initCallback;
            return this;
        }

        public AdGainSdkConfig build() {
            return config;
        }
    }
}
