package com.ixvovo.openadsdk.api;

import android.content.Context;

/**
 * SDK entry. init keeps the application context, which the templates use when no other context is
 * given and to follow the host's activities.
 */
public class FanTiAdSdk {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
