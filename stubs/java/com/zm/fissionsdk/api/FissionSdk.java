/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api;

import android.content.Context;

import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;

import standin.StandIn;

public class FissionSdk {
    private static final IFissionLoadManager LOAD_MANAGER = new FissionLoadManager();

    public static void init(Context context, FissionConfig config, InitCallback callback) {
        StandIn.post(callback::onSuccess);
    }

    public static String getSdkVersionName() {
        return "1.0.0-standin";
    }

    public static IFissionLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public interface InitCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}
