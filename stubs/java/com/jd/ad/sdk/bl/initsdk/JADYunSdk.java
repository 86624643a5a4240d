/* Stand-in for the JD ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.jd.ad.sdk.bl.initsdk;

import android.content.Context;

public class JADYunSdk {
    public static void init(Context context, String appId) {
    }

    public static String getSdkVersion() {
        return "1.0.0-standin";
    }
}
