/*
 * Receives the loaded ad bean or the load error.
 */
package com.zaltelio.adtype.nativead.api;

import com.zaltelio.core.api.UMNError;

public interface UMNNativeListener {
    void onLoaded(UMNNativeAdBean nativeAdBean);

    void onError(UMNError error);
}
