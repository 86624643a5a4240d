/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.model;

/** The advertised app of a download ad (the stand-in's ads open a page, so this stays empty). */
public class AppInfo {
    public String getName() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getDevelopers() {
        return "";
    }

    public String getPrivacyProtocolUrl() {
        return "";
    }

    public String getPermissionProtocolUrl() {
        return "";
    }

    public String getFunctionDescUrl() {
        return "";
    }
}
