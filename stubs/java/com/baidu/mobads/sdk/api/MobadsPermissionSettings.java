/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

/** The stand-in's ads do not depend on these permissions: they are accepted and dropped. */
public class MobadsPermissionSettings {
    public static void setPermissionOAID(boolean allowed) {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setLimitPersonalAds(boolean limit) {
    }
}
