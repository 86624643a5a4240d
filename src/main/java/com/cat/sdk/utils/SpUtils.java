/*
 * Reads and writes int and string values in the private admore_data SharedPreferences file, and
 * copies selected integer settings from a server JSON config into that file. Writes use apply, so
 * they are queued asynchronously and not committed to disk before the method returns.
 */
package com.cat.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lantedex.api.custom.UMTCustomInitConfig;

import org.json.JSONObject;

public class SpUtils {
    public static void editSpInt(Context context, String name, Integer value) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences(
                "admore_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = localSharedPreferences.edit();
        mEditor.putInt(name, value);
        mEditor.apply();
    }

    public static void editSpString(Context context, String name, String value) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences(
                "admore_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = localSharedPreferences.edit();
        mEditor.putString(name, value);
        mEditor.apply();
    }

    /**
     * Returns defaultValue when the key is absent from the admore_data file.
     */
    public static Integer getSpInt(Context context, String name, Integer defaultValue) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences(
                "admore_data",
                Context.MODE_PRIVATE);
        return localSharedPreferences.getInt(name, defaultValue);
    }

    public static String getSpString(Context context, String name, String defaultValue) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences(
                "admore_data",
                Context.MODE_PRIVATE);
        return localSharedPreferences.getString(name, defaultValue);
    }

    public static void editConfig(Context context, UMTCustomInitConfig initConfig) {
        // jb stays null if the config string is not valid JSON; each getInt below then throws and
        // is caught, so no key is written.
        JSONObject jb = null;
        try {
            jb = new JSONObject(initConfig.getServerCustomConfig());
            DeveloperLog.LogE("SpUtils", "jb=" + jb);
        } catch (Exception e) {
        }
        // Each key is copied in its own try block, so a missing or non-integer key skips only that
        // key; for example, a config holding only rate writes rate and leaves the other stored
        // values unchanged.
        try {
            SpUtils.editSpInt(context, "rate", jb.getInt("rate"));
        } catch (Exception e) {
        }
        try {
            SpUtils.editSpInt(context, "isdebug", jb.getInt("isdebug"));
        } catch (Exception e) {
        }
        try {
            SpUtils.editSpInt(context, "privacy_config", jb.getInt("privacy_config"));
        } catch (Exception e) {
        }
        try {
            SpUtils.editSpInt(context, "download_direct", jb.getInt("download_direct"));
        } catch (Exception e) {
        }
    }
}
