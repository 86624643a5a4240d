package com.zaltelio.common;

import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.internal.AdLoadConfig;

import java.util.List;

/**
 * The load result of a native source; nativeAds holds its loaded custom native ad.
 */
public class NativeAdInfo extends UMNAdInfo {
    public List nativeAds;
    public FeedbackMaterialBean feedbackMaterialBean;

    public NativeAdInfo(AdLoadConfig baseAdConfig) {
        super(baseAdConfig);
    }
}
