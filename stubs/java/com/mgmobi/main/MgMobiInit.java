/*
 * Stand-in for the MgMobi ad SDK (com.mgmobi), not the real SDK: a plain placeholder so that the custom network
 * adapters in com.cat.sdk.custom.mg run here. Behaviour comes from standin.StandIn.
 */
package com.mgmobi.main;

import android.content.Context;

import standin.StandIn;

public class MgMobiInit {
    private static final MgMobiInit INSTANCE = new MgMobiInit();

    public static MgMobiInit getInstance() {
        return INSTANCE;
    }

    public void setENABLE_LOGCAT(boolean enableLogcat) {
    }

    /** Finishes later on the main thread. */
    public void initSDK(Context context, String appId, String appKey, boolean personalRecommend, boolean programmaticRecommend,
                        MgMobiNative.MgMobiInitCallBack callBack) {
        StandIn.post(callBack::onFinish);
    }

    public String getSDKVersion() {
        return "standin-1.0";
    }
}
