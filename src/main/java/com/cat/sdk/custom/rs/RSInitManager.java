/*
 * Sets up the Vlion SDK from the mediation init config. initAdn reads app_key and app_id from the
 * server custom JSON, stores the UMT init config and saves the config through SpUtils.
 * vlionSdkConfig then builds a privacy controller that answers the SDK from the UMT privacy
 * settings, turns on personalized ads, initialises the SDK and reports success right away.
 * getAdnSDKVersion returns the SDK version code as text.
 */
package com.cat.sdk.custom.rs;

import android.app.Application;
import android.content.Context;

import cn.vlion.ad.inland.base.util.init.VlionLocation;
import cn.vlion.ad.inland.base.util.init.VlionPrivateController;
import cn.vlion.ad.inland.base.util.init.VlionSdkConfig;
import cn.vlion.ad.inland.core.init.VlionSDk;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.api.init.UMTPrivacyConfig;

import org.json.JSONObject;

public class RSInitManager extends UMTCustomInitManager {

    private String tag = "RSInitManager";
    private UMTInitConfig umtInitConfig;

    @Override
    public void initAdn(Context context, UMTCustomInitConfig customInitConfig) {
        DeveloperLog.LogE(tag, "initAdn appid=" + customInitConfig.getAdnAppId());
        // app_key has no fallback and stays empty if the JSON or the key is missing. app_id falls
        // back to the mediation app id. Each value parses the JSON on its own, so a missing
        // app_key does not stop app_id from being read.
        String app_key = "";
        try {
            JSONObject jsonObject = new JSONObject(customInitConfig.getServerCustomConfig());
            app_key = jsonObject.getString("app_key");
        } catch (Exception e) {

        }
        String app_id = customInitConfig.getAdnAppId();
        try {
            JSONObject jsonObject = new JSONObject(customInitConfig.getServerCustomConfig());
            app_id = jsonObject.getString("app_id");
        } catch (Exception e) {

        }
        // Must be set before vlionSdkConfig, because that method reads isDebug from this field for
        // the log switch.
        umtInitConfig = customInitConfig.getUmtInitConfig();
        SpUtils.editConfig(context, customInitConfig);
        DeveloperLog.LogE(tag, "initAdn app_id=" + app_id);
        vlionSdkConfig(context, app_id, app_key, umtInitConfig.privacyConfig);
    }


    /**
     * 初始化瑞狮配置
     *
     * @param context       上下文
     * @param appId         AppId
     * @param appKey        AppKey
     * @param privacyConfig 隐私授权
     */
    private void vlionSdkConfig(Context context, String appId, String appKey,
                                UMTPrivacyConfig privacyConfig) {
        // Each answer is read from privacyConfig when the SDK calls it. The IMEI is always empty,
        // the location is always an empty VlionLocation, and GAID permission follows the Android
        // ID setting.
        VlionPrivateController vlionPrivateController = new VlionPrivateController() {

            @Override
            public boolean isCanUsePhoneState() {
                return privacyConfig.isCanUsePhoneState();
            }

            @Override
            public String getImei() {
                return "";
            }

            @Override
            public String getOaid() {
                return privacyConfig.getDevOaid();
            }

            @Override
            public boolean isCanUseLocation() {
                return privacyConfig.isCanUseLocation();
            }

            @Override
            public VlionLocation getLocation() {
                return new VlionLocation();
            }

            /**
             * 是否可以使用 Gaid
             */
            @Override
            public boolean isCanUseGaid() {
                return privacyConfig.isCanUseAndroidId();
            }

        };
        VlionSdkConfig sdkConfig = new VlionSdkConfig.Builder()
                .setAppId(appId)
                .setAppKey(appKey)
                .setEnableLog(umtInitConfig.isDebug)                   // 日志开关
                .setPrivateController(vlionPrivateController) // 参数采集
                .build();
        // Personalized ads are turned on before init, and this does not depend on privacyConfig.
        VlionSDk.setPersonalizedAdState(true);
        // 初始化sdk
        VlionSDk.init((Application) context, sdkConfig);
        // 需要在初始化之后回调callInitSuccess
        callInitSuccess();
    }

    @Override
    public String getAdnSDKVersion() {
        // The numeric version code is turned into a String by concatenating it with an empty
        // string.
        return VlionSDk.getSdkVersionCode() + "";
    }

}
