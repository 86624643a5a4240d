/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

import android.content.Context;

public class Octopus {
    public static void init(Context appContext, String appId, OctopusAdSdkController controller) {
    }

    public static void setIsDownloadDirect(boolean downloadDirect) {
    }

    public static void setLimitPersonalAds(boolean limitPersonalAds) {
    }

    public static String getSdkVersion() {
        return "1.0.0-standin";
    }
}
