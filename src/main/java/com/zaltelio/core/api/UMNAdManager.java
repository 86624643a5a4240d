package com.zaltelio.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.zaltelio.internal.InitCallback2;
import com.zaltelio.internal.SdkConfig;
import com.zaltelio.utils.BaseUtils;

/**
 * UMN's entry: init with the host's context and settings; the ads (UMNSplashAd, UMNRewardAd,
 * UMNInterstitalAd, UMNNativeAd) load through it afterwards.
 */
public class UMNAdManager {
    private static final String SDK_VERSION = "1.0.0";
    private static UMNAdManager instance;

    public static synchronized UMNAdManager getInstance() {
        if (instance == null) {
            instance = new UMNAdManager();
        }
        return instance;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Never null: the defaults until init has run.
     */
    public SdkConfig getConfig() {
        return SdkConfig.current;
    }

    /**
     * Needs a context, an app id and the ad server's URL; the callback runs before this returns.
     * A second init replaces the settings.
     */
    public void init(Context context, SdkConfig config, InitCallback2 callback) {
        if (context == null || TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.serverUrl)) {
            callback.onError(new IllegalArgumentException("UMN init needs a context, an app id and a server url"));
            return;
        }
        BaseUtils.setContext(context.getApplicationContext());
        SdkConfig.current = config;
        callback.onSuccess();
    }
}
