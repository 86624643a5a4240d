package com.lantedex.utils.params;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.lantedex.common.config.PrivacyConfig;

/**
 * Device ids read by the SDK itself, used where the app gave none. Read only as the privacy
 * config allows.
 */
public class DeviceParams {

    public static String androidId = "";

    public static String oaid = "";

    @SuppressLint("HardwareIds")
    public static void init(Context context) {
        if (PrivacyConfig.isCanUseAndroidId) {
            try {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                androidId = id != null ? id : "";
            } catch (Exception e) {
                androidId = "";
            }
        }
    }
}
