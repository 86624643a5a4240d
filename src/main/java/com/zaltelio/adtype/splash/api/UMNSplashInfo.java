package com.zaltelio.adtype.splash.api;

import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.internal.AdLoadConfig;

public class UMNSplashInfo extends UMNAdInfo {
    /**
     * Set by the adapter when it dismisses: true for a skip, false when the countdown ran out.
     */
    public boolean skipped;

    public UMNSplashInfo(AdLoadConfig baseAdConfig) {
        super(baseAdConfig);
    }
}
