/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.base.util.init;

public class VlionSdkConfig {
    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            return this;
        }

        public Builder setPrivateController(VlionPrivateController controller) {
            return this;
        }

        public VlionSdkConfig build() {
            return new VlionSdkConfig();
        }
    }
}
