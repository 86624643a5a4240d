/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    public static void init(Context context, String appId, BeiZiCustomController controller) {
    }

    public static void setSupportPersonalized(boolean supportPersonalized) {
    }

    public static String getSdkVersion() {
        return "1.0.0-standin";
    }
}
