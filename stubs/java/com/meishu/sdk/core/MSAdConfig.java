/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core;

import android.location.Location;

import java.util.Map;

public class MSAdConfig {
    public static class Builder {
        private final MSAdConfig config = new MSAdConfig();

        /**
         * Every setter here drops its value, and build returns one shared empty MSAdConfig, so no
         * setting reaches AdSdk.init, which does nothing in this stub.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder downloadConfirm(int downloadConfirm) {
            return this;
        }

        public Builder enableSdkPersonalRecommend(boolean personalRecommend) {
            return this;
        }

        public Builder enableNotify(boolean notify) {
            return this;
        }

        public Builder setSplashShowTime(int splashShowTime) {
            return this;
        }

        public Builder setInitSdkMap(Map<String, String> initSdkMap) {
            return this;
        }

        public Builder customController(CustomController customController) {
            return this;
        }

        public MSAdConfig build() {
            return config;
        }
    }

    public static class CustomController {
        public String getOaid() {
            return null;
        }

        public boolean isCanUseLocation() {
            return false;
        }

        public Location getLocation() {
            return null;
        }

        public boolean isCanUsePhoneState() {
            return false;
        }

        public boolean isCsjUsePhoneState() {
            return false;
        }

        public String getDevImei() {
            return null;
        }

        public boolean isCanUseWifiState() {
            return false;
        }

        public String getMacAddress() {
            return null;
        }

        public boolean isCanUseAndroidId() {
            return false;
        }

        public String getAndroidId() {
            return null;
        }

        public boolean canUseMacAddress() {
            return false;
        }

        public boolean canUseNetworkState() {
            return false;
        }

        public boolean canUseStoragePermission() {
            return false;
        }

        public boolean canReadInstalledPackages() {
            return false;
        }

        public boolean isCanUseImsi() {
            return false;
        }

        public boolean isCanUsePermissionRecordAudio() {
            return false;
        }
    }
}
