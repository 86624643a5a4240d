/*
 * Gates error-level logcat output behind a static debug flag, prefixing each tag with catDev.
 */
package com.cat.sdk.utils;

import android.content.Context;
import android.util.Log;

public class DeveloperLog {
    private final static String TAG = "catDev";
    public static boolean debug = false;

    public static void enableDebug(Context context,boolean enable) {
        // Logging turns on when requested or when the stored isdebug preference is 1, which
        // SpUtils.editConfig can set from server config.
        if (enable || SpUtils.getSpInt(context, "isdebug", 0) == 1) {
            debug = true;
        } else {
            debug = false;
        }
    }

    public static void LogE(String msg) {
        if (!debug) {
            return;
        }
        Log.e(TAG, msg);
    }

    public static void LogE(String tag, String msg) {
        if (!debug) {
            return;
        }
        Log.e(TAG + ":" + tag, msg);

    }
}
