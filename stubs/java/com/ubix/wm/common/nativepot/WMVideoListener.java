/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.nativepot;

public interface WMVideoListener {
    void onStart();

    void onStop();

    void onComplete();

    void onError(String message);
}
