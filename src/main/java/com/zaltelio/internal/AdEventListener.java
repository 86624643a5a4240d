package com.zaltelio.internal;

import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * Show-phase events of a splash or interstitial custom adapter.
 */
public interface AdEventListener {
    void onAdClick(UMNAdInfo info);

    void onAdShow(UMNAdInfo info);

    void onAdDismiss(UMNAdInfo info);

    void onShowError(ErrorInfo errorInfo);
}
