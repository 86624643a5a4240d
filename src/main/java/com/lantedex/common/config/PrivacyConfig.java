/*
 * Holds process-wide privacy switches and device identifiers as static fields. Until init runs
 * with a non-null config, every permission is granted and the identifier strings are empty.
 */
package com.lantedex.common.config;

import android.location.Location;

import com.lantedex.api.init.UMTPrivacyConfig;

import java.util.List;

/**
 * The app's privacy settings, copied at init from UMTInitConfig.privacyConfig and read by the
 * network init managers.
 */
public class PrivacyConfig {

    /**
     * All the defaults are true, so with a null config, or with no call to init, every use stays
     * allowed.
     */
    public static boolean isCanUseLocation = true;
    public static boolean isCanUseReadPhoneState = true;
    public static boolean isCanUseOaid = true;
    public static boolean isCanUseMacAddress = true;
    public static boolean isCanUseWifiState = true;
    public static boolean isCanUseWriteExternal = true;
    public static boolean isCanAppList = true;
    public static boolean isCanUseAndroidId = true;
    public static boolean isGetPersonAds = true;
    /**
     * init never changes this flag, so it stays true.
     */
    public static boolean isProgrammaticRecommend = true;

    /**
     * Neither location nor applist gets a default value; init never sets location and sets applist
     * only from config.getAppList().
     */
    public static Location location;
    public static String imei = "";
    public static String mac = "";
    public static String androidId = "";
    public static String oaid = "";
    public static List<String> applist;

    public static void init(UMTPrivacyConfig config) {
        // A null config returns at once and keeps every earlier value, whether the defaults or the
        // values from a previous call.
        if (config == null) {
            return;
        }
        isCanUseLocation = config.isCanUseLocation();
        isCanUseReadPhoneState = config.isCanUsePhoneState();
        isCanUseOaid = config.isCanUseOaid();
        isCanUseMacAddress = config.isCanUseMacAddress();
        isCanUseWifiState = config.isCanUseWifiState();
        isCanUseWriteExternal = config.isCanUseWriteExternal();
        isCanAppList = config.canReadInstalledPackages();
        isCanUseAndroidId = config.isCanUseAndroidId();
        isGetPersonAds = config.canPersonalRecommend();
        // From here the identifiers are overwritten with whatever the config returns, replacing
        // the empty-string defaults.
        imei = config.getDevImei();
        mac = config.getMacAddress();
        androidId = config.getAndroidId();
        oaid = config.getDevOaid();
        applist = config.getAppList();
    }
}
