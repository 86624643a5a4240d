/*
 * Stand-in for the GroMore ad SDK (com.bytedance): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public String getSDKVersion() {
        return "1.0.0-standin";
    }

    public TTAdNative createAdNative(Context context) {
        return new AdNativeStandIn(context);
    }
}
