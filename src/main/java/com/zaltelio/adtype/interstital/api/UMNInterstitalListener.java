/*
 * Callbacks an app gives UMNInterstitalAd: the load result first, then exposure, click, dismiss or
 * a show error from the winner.
 */
package com.zaltelio.adtype.interstital.api;

import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;

public interface UMNInterstitalListener {
    void onAdLoadSuccess(UMNAdInfo info);

    /**
     * The load failed.
     */
    void onError(UMNError error);

    void onAdExposure();

    void onAdClicked();

    void onAdDismiss();

    /**
     * Reports errors raised while showing, as opposed to onError for load failures.
     */
    void showError(UMNError error);
}
