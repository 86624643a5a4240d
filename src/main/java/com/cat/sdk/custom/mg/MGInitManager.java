/*
 * Initializes the MG SDK from the mediation init config and reports completion through
 * callInitSuccess. The app key and app id are read from the server custom config JSON. The debug
 * flag switches MG logcat output, and the config is saved through SpUtils before initSDK runs.
 */
package com.cat.sdk.custom.mg;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.mgmobi.main.MgMobiInit;
import com.mgmobi.main.MgMobiNative;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitConfig;

import org.json.JSONObject;

/**
 * AdSource Adapter - UMTCustomInitManager
 * AdSource - MG  init
 */
public class MGInitManager extends UMTCustomInitManager {
    private UMTInitConfig umtInitConfig;
    private String tag = MGInitManager.class.getSimpleName();

    @Override
    public void initAdn(Context context,UMTCustomInitConfig customInitConfig) {
        DeveloperLog.LogE(tag,"initAdn start");
        // The app key has no other source, so it stays empty when the custom config lacks
        // "app_key" or fails to parse. The app id falls back to getAdnAppId instead.
        String app_key = "";
        try {
            // Gets the Adn appKey stored in the Cat configuration
            JSONObject jsonObject = new JSONObject(customInitConfig.getServerCustomConfig());
             app_key = jsonObject.getString("app_key");
        } catch (Exception e){}
        String app_id = customInitConfig.getAdnAppId();
        try {
            // Gets the Adn appID stored in the Cat configuration
            JSONObject jsonObject = new JSONObject(customInitConfig.getServerCustomConfig());
            app_id = jsonObject.getString("app_id");
        } catch (Exception e){}
        // The debug flag read below comes from this init config.
        umtInitConfig = customInitConfig.getUmtInitConfig();
        DeveloperLog.LogE(tag,"initAdn app_key="+app_key+",app_id="+app_id);
        //neccessary
        SpUtils.editConfig(context,customInitConfig);
        //set debug
        MgMobiInit.getInstance().setENABLE_LOGCAT(umtInitConfig.isDebug);
        // callInitSuccess is reached only from onFinish; this callback has no failure path.
        MgMobiInit.getInstance().initSDK(context, app_id, app_key, false, false, new MgMobiNative.MgMobiInitCallBack() {
            @Override
            public void onFinish() {
                DeveloperLog.LogE(tag,"initAdn success");
                callInitSuccess();
            }
        });

    }

    @Override
    public String getAdnSDKVersion() {
        return MgMobiInit.getInstance().getSDKVersion();
    }
}
