package com.zaltelio.common;

import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * How a custom adapter reports its load: once, either way.
 */
public interface AdLoadListener {
    void onNoAdError(ErrorInfo errorInfo);

    void onAdCacheSuccess(UMNAdInfo info);
}
