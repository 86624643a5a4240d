/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib;

import android.content.Context;
import android.text.TextUtils;

import com.ptg.adsdk.lib.provider.PtgAdLoader;
import com.ptg.adsdk.lib.provider.PtgAdNative;

import standin.StandIn;

public class PtgAdSdk {
    private static PtgSDKConfig config = new PtgSDKConfig.Builder().build();
    private static final PtgAdNative LOADER = new PtgAdLoader();

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    /** Keeps the config; a missing media id fails. */
    public static void init(Context context, PtgSDKConfig sdkConfig, Callback callback) {
        if (TextUtils.isEmpty(sdkConfig.getMediaId())) {
            StandIn.post(() -> callback.fail(40000, "media id is empty"));
            return;
        }
        config = sdkConfig;
        StandIn.post(callback::success);
    }

    public static void setSensorStatus(boolean enable) {
    }

    /** The config given to init, or a default one before init (its versions are always there). */
    public static PtgSDKConfig getConfig() {
        return config;
    }

    public static PtgAdNative get() {
        return LOADER;
    }
}
