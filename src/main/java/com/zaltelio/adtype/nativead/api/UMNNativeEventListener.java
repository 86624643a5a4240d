/*
 * Receives a native ad's exposure, click and close events.
 */
package com.zaltelio.adtype.nativead.api;

public interface UMNNativeEventListener {
    void onAdExposure();

    void onAdClicked();

    void onAdClose();
}
