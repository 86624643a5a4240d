/*
 * Stand-in for the Kuaishou ad SDK (com.kwad), not the real SDK: a plain placeholder so that the adapters in
 * com.lantedex.network.kuaishou run here. Behaviour comes from standin.StandIn.
 */
package com.kwad.sdk.api;

import android.content.Context;

import standin.StandIn;

public class KsAdSDK {
    static Context context;
    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new StandInLoadManager();

    public static boolean init(Context context, SdkConfig sdkConfig) {
        KsAdSDK.context = context.getApplicationContext();
        config = sdkConfig;
        return true;
    }

    /** Answers the start callback of the config given to init, later on the main thread. */
    public static void start() {
        final SdkConfig started = config;
        if (started != null && started.startCallback != null) {
            StandIn.post(started.startCallback::onSuccess);
        }
    }

    public static void setPersonalRecommend(boolean personalRecommend) {
    }

    public static void setProgrammaticRecommend(boolean programmaticRecommend) {
    }

    public static String getSDKVersion() {
        return "standin-1.0";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
