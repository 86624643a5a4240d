package com.zaltelio.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltelio.utils.BaseUtils;

/**
 * Base of the networks' init managers (process singletons the adapters call themselves). It keeps
 * the init state; each network starts its SDK in its own initSDK.
 */
public abstract class BaseInitManager {
    /**
     * Set by the network once its SDK reports started.
     */
    protected boolean initialized;
    /**
     * The PrivacyConfig.configVersion whose values the network last applied.
     */
    public int appliedConfigVersion;
    private String initAppId;
    private long initStartTime;

    public abstract String getVersion();

    public void initSDK(Context context, AdLoadConfig loadConfig) {
        LogUtils.debug(getClass().getSimpleName(), "initSDK");
    }

    public void initSDK(Context context, AdLoadConfig loadConfig, InitCallback2 callback) {
        LogUtils.debug(getClass().getSimpleName(), "initSDK initialized=" + initialized);
    }

    /**
     * An init is needed until the SDK has started, and again for another app id.
     */
    protected boolean isNeedInit(AdLoadConfig loadConfig) {
        return !initialized || !TextUtils.equals(initAppId, loadConfig.slotInfo.appId);
    }

    /**
     * When no init is needed, success is reported at once and this returns false: the SDK is not
     * started again. Otherwise the start is tracked and the network starts its SDK.
     */
    protected boolean beginInit(AdLoadConfig loadConfig, InitCallback2 callback) {
        if (!isNeedInit(loadConfig)) {
            BaseUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
            return false;
        }
        trackSdkInitStart(loadConfig);
        return true;
    }

    /**
     * For the SDK's start callback: the network counts as initialized before callback hears it.
     */
    protected void initSucceeded(InitCallback2 callback) {
        initialized = true;
        trackRedirectStart();
        callback.onSuccess();
    }

    protected void initFailed(AdLoadConfig loadConfig, InitCallback2 callback, int code, String message) {
        trackingAdsInitFail(loadConfig, String.valueOf(code), message);
        callback.onError(new Exception(code + " " + message));
    }

    public void trackSdkInitStart(AdLoadConfig loadConfig) {
        initAppId = loadConfig.slotInfo.appId;
        initStartTime = SystemClock.elapsedRealtime();
        LogUtils.debug(getClass().getSimpleName(), "init start appId " + initAppId);
    }

    protected void trackRedirectStart() {
        LogUtils.debug(getClass().getSimpleName(), "init done in " + (SystemClock.elapsedRealtime() - initStartTime) + " ms");
    }

    /**
     * A failed init leaves the network uninitialized, so the next load tries again.
     */
    protected void trackingAdsInitFail(AdLoadConfig loadConfig, String code, String msg) {
        initialized = false;
        LogUtils.debug(getClass().getSimpleName(), "init fail appId " + loadConfig.slotInfo.appId + " code " + code + " msg " + msg);
    }
}
