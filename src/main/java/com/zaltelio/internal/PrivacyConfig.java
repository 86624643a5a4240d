package com.zaltelio.internal;

/**
 * The privacy choices the networks are started with. configVersion goes up on every change, so an
 * init manager can tell that its applied values are stale.
 */
public class PrivacyConfig {
    public static String oaid;
    public static boolean personalizedAllowed = true;
    public static boolean imeiAllowed = true;
    public static boolean androidIdAllowed = true;
    public static boolean locationAllowed = true;
    public static int configVersion;
}
