package com.lantedex.api.init;

/**
 * What the app gives UMTSDK.init: its app id, the ad server's URL, the debug log switch, whether
 * networks may use the motion sensors, and the privacy settings.
 */
public class UMTInitConfig {

    public String appId;

    public String serverUrl;

    public boolean isDebug;

    public boolean sensorEnable = true;

    public UMTPrivacyConfig privacyConfig = new UMTPrivacyConfig();
}
