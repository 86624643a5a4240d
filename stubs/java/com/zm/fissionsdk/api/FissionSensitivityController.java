/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api;

public class FissionSensitivityController {
    public static class Builder {
        public Builder setCanGetAndroidId(boolean can) {
            return this;
        }

        public Builder setCanGetOaid(boolean can) {
            return this;
        }

        public Builder setCanGetLocation(boolean can) {
            return this;
        }

        public Builder setCanReadPhoneState(boolean can) {
            return this;
        }

        public Builder setCanGetNetworkState(boolean can) {
            return this;
        }

        public Builder setCanGetAppList(boolean can) {
            return this;
        }

        public FissionSensitivityController build() {
            return new FissionSensitivityController();
        }
    }
}
