package com.zaltelio.adtype.splash.api;

import com.zaltelio.core.api.UMNError;

public interface UMNSplashListener {
    void onAdLoadSuccess(UMNSplashInfo info);

    /**
     * The load failed.
     */
    void onError(UMNError error);

    void onAdExposure();

    void onAdClicked();

    /**
     * isTimeout is true when the countdown ran out, false when the user skipped.
     */
    void onAdDismiss(boolean isTimeout);

    void showError(UMNError error);
}
