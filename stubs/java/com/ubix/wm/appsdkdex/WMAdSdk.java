/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.appsdkdex;

import android.content.Context;
import android.text.TextUtils;

import standin.StandIn;

public class WMAdSdk {
    private static Context context;

    public interface InitCallback {
        void onSuccess();

        void onFail(int code, String message);
    }

    /** Keeps the application context the ads are made with; a missing app id fails. */
    public static void init(Context appContext, String appId, InitCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            StandIn.post(() -> callback.onFail(1001, "app id is empty"));
            return;
        }
        context = appContext.getApplicationContext();
        StandIn.post(callback::onSuccess);
    }

    public static String getVersion() {
        return "1.0.0";
    }

    /** The context given to init. */
    public static Context getContext() {
        return context;
    }
}
