/*
 * Stores strings in named private SharedPreferences through BaseUtils' Context, so BaseUtils.init
 * must run first.
 */
package com.lantedex.utils;

import android.content.Context;

public class SpUtils {

    public static void putString(String spName, String key, String value) {
        BaseUtils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(String spName, String key) {
        // A missing key reads as an empty string, not null.
        return BaseUtils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }
}
