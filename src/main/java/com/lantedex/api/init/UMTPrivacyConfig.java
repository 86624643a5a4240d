/*
 * By default every permission-style check answers true and no device identifier is supplied; an
 * app narrows this by subclassing and overriding only the getters it needs.
 */
package com.lantedex.api.init;

import java.util.List;

/**
 * The app's privacy settings. The app overrides the getters it wants to change.
 */
public class UMTPrivacyConfig {

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseMacAddress() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }

    public boolean canPersonalRecommend() {
        return true;
    }

    /**
     * A subclass may return its own value here; the default gives none.
     */
    public String getDevImei() {
        return "";
    }

    public String getDevOaid() {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public String getMacAddress() {
        return "";
    }

    /**
     * Returns null rather than an empty list, so readers must check for null.
     */
    public List<String> getAppList() {
        return null;
    }
}
