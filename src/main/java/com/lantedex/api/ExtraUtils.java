package com.lantedex.api;

import java.util.Map;

/**
 * Reads the optional local settings an app puts into UMTAdConfig.localMap. A missing or
 * non-numeric value gives 0.
 */
public class ExtraUtils {

    public static final String MAX_VIDEO_DURATION = "maxVideoDuration";

    public static final String MIN_VIDEO_DURATION = "minVideoDuration";

    public static int getMaxVideoDuration(Map<String, Object> localMap) {
        return getInt(localMap, MAX_VIDEO_DURATION);
    }

    public static int getMinVideoDuration(Map<String, Object> localMap) {
        return getInt(localMap, MIN_VIDEO_DURATION);
    }

    private static int getInt(Map<String, Object> localMap, String key) {
        if (localMap == null || !(localMap.get(key) instanceof Number)) {
            return 0;
        }
        return ((Number) localMap.get(key)).intValue();
    }
}
