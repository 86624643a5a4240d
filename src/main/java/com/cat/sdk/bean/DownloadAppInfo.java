/*
 * Wraps the material's nested download-app record so callers see only this package's type. Each
 * getter reads through to the record and falls back to "" for text and URLs, or 0 for the size,
 * when the record is null. A null record still gives a usable instance, whereas ADMFeedAd returns
 * null when it was given no DownloadAppInfo at all.
 */
package com.cat.sdk.bean;

import com.lantedex.api.bean.UMTFeedMaterial;

public class DownloadAppInfo {

    /**
     * The nested type shares this class's simple name, so it must be written in its qualified
     * form.
     */
    private UMTFeedMaterial.DownloadAppInfo downloadAppInfo;

    public DownloadAppInfo(UMTFeedMaterial.DownloadAppInfo downloadAppInfo) {
        this.downloadAppInfo = downloadAppInfo;
    }

    public String getAppName() {
        return downloadAppInfo != null ? downloadAppInfo.getAppName() : "";
    }

    public String getAppVersionName() {
        return downloadAppInfo != null ? downloadAppInfo.getAppVersionName() : "";
    }

    public String getAppPublisher() {
        return downloadAppInfo != null ? downloadAppInfo.getAppPublisher() : "";
    }

    public String getPrivacyAgreementUrl() {
        return downloadAppInfo != null ? downloadAppInfo.getPrivacyAgreementUrl() : "";
    }

    public String getPermissionUrl() {
        return downloadAppInfo != null ? downloadAppInfo.getPermissionUrl() : "";
    }

    public String getFunctionUrl() {
        return downloadAppInfo != null ? downloadAppInfo.getFunctionUrl() : "";
    }

    /**
     * 应用包大小
     */
    public long getAppSize() {
        return downloadAppInfo != null ? downloadAppInfo.getAppSize() : 0;
    }

}
