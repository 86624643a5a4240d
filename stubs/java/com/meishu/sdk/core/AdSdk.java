/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core;

import android.content.Context;

public class AdSdk {
    public static void init(Context context, MSAdConfig adConfig) {
    }

    public static String getVersionName() {
        return "1.0.0-standin";
    }
}
