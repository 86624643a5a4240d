/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        return "1.0.0-standin";
    }
}
