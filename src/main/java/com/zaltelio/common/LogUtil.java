/*
 * A single pass-through that prints a throwable with LogUtils.printException, whatever the debug
 * setting.
 */
package com.zaltelio.common;

import com.zaltelio.internal.LogUtils;

public class LogUtil {
    public static void printException(Throwable e) {
        LogUtils.printException(e);
    }
}
