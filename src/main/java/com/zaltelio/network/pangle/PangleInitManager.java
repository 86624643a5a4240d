/*
 * Starts the Pangle ad SDK. initSDK lets the base manager record the request and stops if
 * beginInit says not to go on. Otherwise it configures the SDK with the slot's app id, mediation
 * turned off and the global debug flag, then starts it. The start callback alone decides the
 * outcome, passing it to initSucceeded or initFailed.
 */
package com.zaltelio.network.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zaltelio.core.api.UMNAdManager;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.BaseInitManager;
import com.zaltelio.internal.InitCallback2;

/**
 * Process-wide singleton that starts the Pangle SDK once per app id and reports through the SDK's
 * start callback.
 */
public class PangleInitManager extends BaseInitManager {
    private static PangleInitManager instance;

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized PangleInitManager getInstance() {
        if (instance == null) {
            instance = new PangleInitManager();
        }
        return instance;
    }

    public String getName() {
        return "Pangle";
    }

    @Override
    public String getVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public synchronized void initSDK(Context context, AdLoadConfig loadConfig, InitCallback2 callback) {
        super.initSDK(context, loadConfig, callback);
        // When beginInit returns false, the SDK is not touched; the callback is handed to
        // beginInit, which decides what it hears.
        if (!beginInit(loadConfig, callback)) {
            return;
        }
        // The application context is used, so an Activity passed in is never handed to the SDK.
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(loadConfig.settings.appId)
                .useMediation(false)
                .debug(UMNAdManager.getInstance().getConfig().isDebug)
                .build());
        // start follows init, and success or failure comes only through this callback, with the
        // SDK's code and message on failure.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                initSucceeded(callback);
            }

            @Override
            public void fail(int code, String message) {
                initFailed(loadConfig, callback, code, message);
            }
        });
    }
}
