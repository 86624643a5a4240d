package com.zaltelio.internal;

import android.util.Log;

/**
 * UMN's log. log and debug print only in debug mode; exceptions always print.
 */
public class LogUtils {
    private static final String TAG = "UMN";

    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (SdkConfig.current.isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void printException(Throwable e) {
        Log.w(TAG, e);
    }
}
