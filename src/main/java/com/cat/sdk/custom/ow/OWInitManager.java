/*
 * Starts the ad network SDK for the mediation framework. It saves the init config through SpUtils,
 * copies the framework's debug flag into the SDK, configures the SDK with the app id, and then
 * reports success. It also returns the SDK's version string.
 */
package com.cat.sdk.custom.ow;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;

import mobi.oneway.export.Ad.OnewaySdk;

public class OWInitManager extends UMTCustomInitManager {
    private String tag = "OWInitManager";

    @Override
    public void initAdn(Context context, UMTCustomInitConfig initConfig) {
        DeveloperLog.LogE(tag, "initAdn appid=" + initConfig.getAdnAppId());
        SpUtils.editConfig(context, initConfig);
        OnewaySdk.setDebugMode(initConfig.getUmtInitConfig().isDebug);
        OnewaySdk.configure(context, initConfig.getAdnAppId());
        // Success is reported as soon as configure returns, without waiting for any SDK callback.
        callInitSuccess();
    }

    @Override
    public String getAdnSDKVersion() {
        return OnewaySdk.getVersion();
    }
}
