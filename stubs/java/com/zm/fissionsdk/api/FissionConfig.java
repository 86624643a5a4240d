/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api;

import com.zm.fissionsdk.api.interfaces.IFissionRuntime;

/**
 * Each setter ignores its argument and build returns an empty config; the real SDK's config
 * carries these settings.
 */
public class FissionConfig {
    public static class Builder {
        public Builder setToken(String token) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setAllowShowNotification(boolean allow) {
            return this;
        }

        public Builder setShowDownloadToast(boolean show) {
            return this;
        }

        public Builder setFissionRuntime(IFissionRuntime runtime) {
            return this;
        }

        public Builder setSensitivityController(FissionSensitivityController controller) {
            return this;
        }

        public Builder setSupportMultiProcess(boolean support) {
            return this;
        }

        public FissionConfig build() {
            return new FissionConfig();
        }
    }
}
