package com.cat.sdk.bean;

import com.lantedex.api.bean.UMTAdnExtraInfo;

/**
 * A feed ad's network extra links (ADMFeedAd.getAdnExtraInfo); it hands none of them on.
 */
public class ADMAdnExtraInfo {

    public ADMAdnExtraInfo(UMTAdnExtraInfo umtAdnExtraInfo) {
    }
}
