package com.zaltelio.internal;

/**
 * UMN's settings from its init. current is never null, so a network can read it before init.
 */
public class SdkConfig {
    public static SdkConfig current = new SdkConfig();

    public String appId;
    /**
     * Base URL of the ad server the slots' sources come from.
     */
    public String serverUrl;
    public boolean isDebug;
    public boolean shakingAllowed = true;
}
