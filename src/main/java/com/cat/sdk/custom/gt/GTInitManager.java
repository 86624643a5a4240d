/*
 * Initializes the AdGain SDK for the mediation layer. initAdn prefers the app_id from the server
 * custom config over the local adn app id. It saves that id under "gt_app_id" for the ad adapters'
 * load methods and stores the config. It then calls init with a CustomController that answers each
 * privacy question from UMTPrivacyConfig, and an InitCallback that reports success or failure to
 * the base class. The personalized-advertising switch is set right after init is called.
 */
package com.cat.sdk.custom.gt;

import android.content.Context;

import com.adgain.sdk.AdGainSdk;
import com.adgain.sdk.api.AdGainSdkConfig;
import com.adgain.sdk.api.CustomController;
import com.adgain.sdk.api.InitCallback;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.api.init.UMTPrivacyConfig;

import org.json.JSONObject;

public class GTInitManager extends UMTCustomInitManager {
    private String         tag = "GTInitManager";
    private UMTInitConfig umtInitConfig;

    @Override
    public void initAdn(final Context context, UMTCustomInitConfig localServerInfoConfig) {
        String adnAppId = localServerInfoConfig.getAdnAppId();
        try {
            // Config that is not JSON or has no app_id is ignored, and the adn app id from
            // getAdnAppId is kept.
            JSONObject jsonObject = new JSONObject(localServerInfoConfig.getServerCustomConfig());
            adnAppId = jsonObject.getString("app_id");
        } catch (Exception e) {

        }

        try {
            // The adapters read this key during load, so it must be written before any ad loads. A
            // failure to write it is ignored.
            SpUtils.editSpString(context, "gt_app_id", adnAppId);
        } catch (Exception e) {

        }

        umtInitConfig = localServerInfoConfig.getUmtInitConfig();
        // Captured as final for the anonymous controller. Each answer is read from this object
        // when the SDK asks, not copied up front.
        final UMTPrivacyConfig privacyConfig = umtInitConfig.privacyConfig;

        DeveloperLog.LogE(tag, "initAdn appid=" + adnAppId);

        SpUtils.editConfig(context, localServerInfoConfig);
        // SDK logging follows the mediation debug flag.
        AdGainSdk.getInstance().init(context, new AdGainSdkConfig.Builder().appId(adnAppId).showLog(umtInitConfig.isDebug).
                customController(new CustomController() {
                    @Override
                    public boolean canReadLocation() {
                        return privacyConfig.isCanUseLocation();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return privacyConfig.isCanUsePhoneState();
                    }

                    @Override
                    public boolean canUseAndroidId() {
                        return privacyConfig.isCanUseAndroidId();
                    }

                    @Override
                    public boolean canUseWifiState() {
                        return privacyConfig.isCanUseWifiState();
                    }

                    @Override
                    public String getOaid() {
                        return privacyConfig.getDevOaid();
                    }

                }).setInitCallback(new InitCallback() {
                    @Override
                    public void onSuccess() {
                        DeveloperLog.LogE(tag, "initAdn success");
                        callInitSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        DeveloperLog.LogE(tag, "initAdn fail");
                        // The integer error code is passed on as a string.
                        callInitFail("" + code, msg);
                    }
                }).build());
        //Set user recommendation permission
        AdGainSdk.getInstance().setPersonalizedAdvertisingOn(privacyConfig.canPersonalRecommend());


    }


    @Override
    public String getAdnSDKVersion() {
        // Returns the AdGain SDK's own version name.
        return AdGainSdk.getVersionName();
    }


}
