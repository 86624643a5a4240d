/*
 * Initialises the ad network SDK for the mediation layer. initAdn resolves the app id, stores the
 * mediation init config and saves the custom config through SpUtils. It then calls initSdkConfig,
 * which builds the SDK config, calls AdSdk.init and reports success. The CustomController given to
 * the SDK answers permission questions from the UMTPrivacyConfig flags. The getters for location,
 * IMEI, MAC address and Android id fall back to the SDK's default implementation.
 */
package com.cat.sdk.custom.ms;

import android.content.Context;
import android.location.Location;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.api.init.UMTPrivacyConfig;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 各平台初始化实现
 */
public class MSInitManager extends UMTCustomInitManager {
    private UMTInitConfig umtInitConfig;
    private String tag = "MSInitManager";

    /**
     * 平台初始化
     * 广告加载前，必须先初始化广告平台的sdk
     *
     * @param context 可能是applicationContext
     */
    @Override
    public void initAdn(Context context, UMTCustomInitConfig customInitConfig) {
        // The app id from the custom init config is only the fallback. An "app_id" string in the
        // server custom JSON replaces it, and any parsing failure keeps the fallback.
        String appid = customInitConfig.getAdnAppId();
        try {
            JSONObject object = new JSONObject(customInitConfig.getServerCustomConfig());
            appid = object.getString("app_id");

        } catch (Exception e) {

        }
        // This must be stored before initSdkConfig runs, because the builder reads isDebug and
        // privacyConfig from this field.
        this.umtInitConfig = customInitConfig.getUmtInitConfig();
        DeveloperLog.LogE(tag, "initAdn appid=" + appid);
        SpUtils.editConfig(context, customInitConfig);

        initSdkConfig(context, appid, umtInitConfig.privacyConfig);
    }

    private void initSdkConfig(Context context, String appId, UMTPrivacyConfig privacyConfig) {
        // callInitSuccess runs as soon as AdSdk.init returns; no result from the SDK is awaited
        // before success is reported.
        AdSdk.init(context, new MSAdConfig.Builder()
                .appId(appId)
                .enableDebug(umtInitConfig.isDebug)  //	是否打开调试
                .downloadConfirm(1)
                .enableSdkPersonalRecommend(privacyConfig.canPersonalRecommend())	//是否使用SDK的个性化广告推荐
                .enableNotify(false)				//	是否启用通知提醒
                .setSplashShowTime(5000)	//	splash show time
                .setInitSdkMap(new HashMap<>())
                .customController(new MSAdConfig.CustomController() {
                    // The SDK queries this controller. Each permission check returns the matching
                    // flag from the privacyConfig captured from initSdkConfig's parameter.
                    @Override
                    public String getOaid() {
                        return privacyConfig.getDevOaid();//开发者设置
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return privacyConfig.isCanUseLocation();
                    }

                    @Override
                    public Location getLocation() {
                        return super.getLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return privacyConfig.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isCsjUsePhoneState() {
                        return super.isCsjUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return super.getDevImei();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return privacyConfig.isCanUseWifiState();
                    }

                    @Override
                    public String getMacAddress() {
                        return super.getMacAddress();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return privacyConfig.isCanUseAndroidId();
                    }


                    @Override
                    public String getAndroidId() {
                        return super.getAndroidId();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        return privacyConfig.isCanUseMacAddress();
                    }

                    // Network-state access follows the same flag as Wi-Fi state access.
                    @Override
                    public boolean canUseNetworkState() {
                        return privacyConfig.isCanUseWifiState();
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return privacyConfig.isCanUseWriteExternal();
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return privacyConfig.canReadInstalledPackages();
                    }

                    // IMSI access is gated by the phone-state flag, the same one
                    // isCanUsePhoneState returns.
                    @Override
                    public boolean isCanUseImsi() {
                        return privacyConfig.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return super.isCanUsePermissionRecordAudio();
                    }

                }).build());
        callInitSuccess();
    }


    /**
     * 平台sdk版本
     *
     * @return sdkVersion
     */
    @Override
    public String getAdnSDKVersion() {
        // This reports the network SDK's own version, not the adapter's.
        return AdSdk.getVersionName();
    }
}
