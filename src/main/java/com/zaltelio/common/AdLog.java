/*
 * Static logging shortcuts: logInfo prints only when SdkConfig.current.isDebug is set, while
 * logError always prints through LogUtils.
 */
package com.zaltelio.common;

import com.zaltelio.internal.LogUtils;

public class AdLog {
    public static void logError(Throwable e) {
        LogUtils.printException(e);
    }

    public static void logInfo(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }
}
