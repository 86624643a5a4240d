/*
 * String-keyed helpers: call ignores its input, and getValue answers only "appKey", read from a
 * UMTCustomInitConfig in args[1]; any other key or any error gives null.
 */
package com.lantedex.api.util;

import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.utils.log.LogUtils;

public class ChannelUtils {

    public static void call(String str, Object... args) {
    }

    public static Object getValue(Object... args) {
        try {
            String key = args[0].toString().trim();
            switch (key) {
                case "appKey":
                    return ((UMTCustomInitConfig) args[1]).getAdnAppKey();
            }
        } catch (Throwable e) {
            LogUtils.logError("getValue error: " + e.getMessage());
        }

        return null;
    }

}
