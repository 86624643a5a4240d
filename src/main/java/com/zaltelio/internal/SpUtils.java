package com.zaltelio.internal;

import android.content.Context;

import com.zaltelio.utils.BaseUtils;

public class SpUtils {
    private static final String SP_NAME = "umn_config";

    /**
     * Returns "" when the key is missing and null before UMN has a context.
     */
    public static String getString(String key) {
        Context context = BaseUtils.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
