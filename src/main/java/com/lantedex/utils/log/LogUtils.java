/*
 * Sends every message under the one tag UMTSDK and puts any caller tag in front of the message
 * text.
 */
package com.lantedex.utils.log;

import android.util.Log;

/**
 * The SDK's log. Prints only when debug is set (from UMTInitConfig.isDebug at init); showError
 * always prints, being meant for the app's developer.
 */
public class LogUtils {

    public static final String TAG = "UMTSDK";

    /**
     * The flag is public and static, so any code can turn the debug output on or off at any time.
     */
    public static boolean debug;

    public static boolean prettyPrint;

    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void print(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void printDetail(String title, String detail) {
        if (debug) {
            Log.i(TAG, title + "\n" + detail);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debug) {
            Log.i(TAG, tag + ": " + msg);
        }
    }

    public static void logError(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

    /**
     * For example, logError("ReportSender", "report http code 500") prints "ReportSender: report
     * http code 500" at error level under UMTSDK.
     */
    public static void logError(String tag, String msg) {
        if (debug) {
            Log.e(TAG, tag + ": " + msg);
        }
    }

    /**
     * The error and printException overloads only delegate, so they print nothing unless debug is
     * set.
     */
    public static void error(String tag, String msg) {
        logError(tag, msg);
    }

    public static void error(Throwable e) {
        logException(e);
    }

    public static void printException(Throwable e) {
        logException(e);
    }

    public static void logException(Throwable e) {
        if (debug) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    public static void showError(String msg) {
        Log.e(TAG, msg);
    }
}
