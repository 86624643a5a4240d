package com.cat.sdk.bean;

import com.lantedex.api.bean.UMTAdnExtraInfo;

/**
 * Read-only view of a network's extra links. With no source both are "".
 */
public class ADMAdnExtraInfo {
    private UMTAdnExtraInfo umtAdnExtraInfo;

    public ADMAdnExtraInfo(UMTAdnExtraInfo umtAdnExtraInfo) {
        this.umtAdnExtraInfo = umtAdnExtraInfo;
    }

    public String getAppDownloadUrl() {
        return umtAdnExtraInfo != null ? umtAdnExtraInfo.getAppDownloadUrl() : "";
    }

    public String getLandingPageUrl() {
        return umtAdnExtraInfo != null ? umtAdnExtraInfo.getLandingPageUrl() : "";
    }
}
