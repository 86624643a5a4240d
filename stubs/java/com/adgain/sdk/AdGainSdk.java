/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk;

import android.content.Context;

import com.adgain.sdk.api.AdGainSdkConfig;

import standin.StandIn;

public class AdGainSdk {
    private static final AdGainSdk INSTANCE = new AdGainSdk();
    private String appId;
    private Context context;

    public static AdGainSdk getInstance() {
        return INSTANCE;
    }

    public static String getVersionName() {
        return "1.0.0-standin";
    }

    public void init(Context context, AdGainSdkConfig config) {
        appId = config.appId;
        this.context = context.getApplicationContext();
        if (config.initCallback != null) {
            StandIn.post(config.initCallback::onSuccess);
        }
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    /** The context init was given; ads build their views with it. */
    public Context getContext() {
        return context;
    }

    /** Null before init. */
    public String getAppId() {
        return appId;
    }
}
