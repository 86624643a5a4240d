/*
 * Sends SDK logging to Android Log at debug, info and error levels, prefixing each tag, so tag
 * InsightPlayer logs as FanTi-InsightPlayer.
 */
package com.ixvovo.openadsdk.log;

import android.util.Log;

public class AdLogger {
    private static final String PREFIX = "FanTi-";

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
