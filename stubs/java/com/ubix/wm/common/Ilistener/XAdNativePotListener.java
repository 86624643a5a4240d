/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.Ilistener;

import com.ubix.wm.common.nativepot.NativeWMResponse;

public interface XAdNativePotListener {
    void onAdRequest();

    void onNativePresent(NativeWMResponse response);

    void onNoAd(String error);

    void onExposure();

    void onClick();
}
