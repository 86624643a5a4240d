/*
 * Mutable holder for two links of a feed ad's material; both stay null until their setters run,
 * and nothing here checks or changes the strings.
 */
package com.lantedex.api.bean;

/**
 * Network-specific links of a feed ad's material.
 */
public class UMTAdnExtraInfo {
    private String appDownloadUrl;
    private String landingPageUrl;

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }
}
