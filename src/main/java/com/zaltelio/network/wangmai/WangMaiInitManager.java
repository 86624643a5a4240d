/*
 * Starts the Wangmai ad SDK. initSDK lets the base manager record the request and stops when
 * beginInit says not to go on. Otherwise it calls the SDK's init with the application context and
 * the slot's app id. The init callback passes the outcome to initSucceeded or initFailed, with the
 * SDK's code and message on failure.
 */
package com.zaltelio.network.wangmai;

import android.content.Context;

import com.ubix.wm.appsdkdex.WMAdSdk;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.BaseInitManager;
import com.zaltelio.internal.InitCallback2;

/**
 * Process-wide singleton that starts the Wangmai SDK once per app id and reports through the
 * SDK's init callback.
 */
public class WangMaiInitManager extends BaseInitManager {
    private static WangMaiInitManager instance;

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized WangMaiInitManager getInstance() {
        if (instance == null) {
            instance = new WangMaiInitManager();
        }
        return instance;
    }

    public String getName() {
        return "WangMai";
    }

    @Override
    public String getVersion() {
        return WMAdSdk.getVersion();
    }

    @Override
    public synchronized void initSDK(Context context, AdLoadConfig loadConfig, InitCallback2 callback) {
        super.initSDK(context, loadConfig, callback);
        if (!beginInit(loadConfig, callback)) {
            return;
        }
        // The application context is used, so an Activity passed in is never handed to the SDK.
        WMAdSdk.init(context.getApplicationContext(), loadConfig.slot.appId, new WMAdSdk.InitCallback() {
            @Override
            public void onSuccess() {
                initSucceeded(callback);
            }

            @Override
            public void onFail(int code, String message) {
                initFailed(loadConfig, callback, code, message);
            }
        });
    }
}
