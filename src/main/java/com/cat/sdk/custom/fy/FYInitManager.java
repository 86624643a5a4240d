/*
 * Initializes the Ptg ad SDK from the UMT custom init config. initAdn reads the app id, media
 * secret and a sensor flag from the server custom JSON and saves the config through SpUtils. It
 * then builds a PtgSDKConfig whose custom controller answers the SDK's device-data questions from
 * the framework's UMTPrivacyConfig. The SDK's init callback becomes callInitSuccess or
 * callInitFail. The sensor status is set right after init is started, without waiting for that
 * callback. getAdnSDKVersion reads the version from the SDK's config.
 */
package com.cat.sdk.custom.fy;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.PtgSDKConfig;
import com.ptg.adsdk.lib.interf.PtgCustomController;
import com.ptg.adsdk.lib.model.AdLocation;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.api.init.UMTPrivacyConfig;

import java.util.List;

import org.json.JSONObject;

public class FYInitManager extends UMTCustomInitManager {

    private String tag = "FYInitManager";

    /**
     * Set in initAdn; it supplies the privacy settings and the debug flag.
     */
    private UMTInitConfig umtInitConfig;

    @Override
    public void initAdn(final Context context, UMTCustomInitConfig customInitConfig) {

        // Each key is parsed in its own try, so one missing key leaves the others intact: app_id
        // falls back to getAdnAppId, msecret to an empty string and sensor to true.
        String appid = customInitConfig.getAdnAppId();

        try {
            appid = new JSONObject(customInitConfig.getServerCustomConfig()).getString("app_id");
        } catch (Exception e) {
        }
        String appkey = "";
        try {
            appkey = new JSONObject(customInitConfig.getServerCustomConfig()).getString("msecret");
        } catch (Exception e) {
        }

        boolean isSensor = true;

        try {
            isSensor = new JSONObject(customInitConfig.getServerCustomConfig()).getBoolean("sensor");
        } catch (Exception e) {
        }

        umtInitConfig = customInitConfig.getUmtInitConfig();

        // Final so that the controller below can read it whenever the SDK asks, including after
        // initAdn has returned.
        final UMTPrivacyConfig privacyConfig = umtInitConfig.privacyConfig;

        DeveloperLog.LogE(tag,"initAdn appid="+appid);

        // The custom config is saved through SpUtils before the SDK is initialized.
        SpUtils.editConfig(context,customInitConfig);

        PtgSDKConfig ptgSDKConfig = new PtgSDKConfig.Builder()
                .setMediaId(appid)
                .setMediaSecret(appkey)
                .setDebug(umtInitConfig.isDebug)
                .setPtgCustomController(new PtgCustomController() {
                    // Each allow-check and device value in this controller is read from
                    // privacyConfig at the moment the SDK asks, so later changes to that object
                    // are seen.
                    @Override
                    public boolean isAllowSDKObtainPhoneInfo() {
                        return privacyConfig.isCanUsePhoneState();
                    }

                    @Override
                    public String getMediaDeviceImei() {
                        return privacyConfig.getDevImei();
                    }

                    @Override
                    public boolean isAllowSDKObtainAndroidId() {
                        return privacyConfig.isCanUseAndroidId();
                    }

                    @Override
                    public String getMediaAndroidId() {
                        return privacyConfig.getAndroidId();
                    }

                    @Override
                    public boolean isAllowSDKObtainOaId() {
                        return privacyConfig.isCanUseOaid();
                    }

                    @Override
                    public String getMediaDeviceOaId() {
                        return privacyConfig.getDevOaid();
                    }

                    @Override
                    public boolean isAllowSDKObtainMacAddress() {
                        return privacyConfig.isCanUseMacAddress();
                    }

                    @Override
                    public String getMediaMacAddress() {
                        return privacyConfig.getMacAddress();
                    }

                    @Override
                    public boolean isAllowSDKObtainWriteExternal() {
                        return privacyConfig.isCanUseWriteExternal();
                    }

                    @Override
                    public boolean isAllowSDKObtainLocation() {
                        return privacyConfig.isCanUseLocation();
                    }

                    @Override
                    public boolean isAllowSDKInstallList() {
                        return privacyConfig.canReadInstalledPackages();
                    }

                    @Override
                    public List<String> getMediaInstalledPackages() {
                        return privacyConfig.getAppList();
                    }

                    @Override
                    public boolean isAllowSDKObtainWifiState() {
                        return privacyConfig.isCanUseWifiState();
                    }
                    @Override
                    public AdLocation getMediaLocation() {
                        // No location is supplied from the app side, while
                        // isAllowSDKObtainLocation is still answered from privacyConfig.
                        return null;
                    }

                })
                .build();
        PtgAdSdk.init(context, ptgSDKConfig, new PtgAdSdk.Callback() {
            @Override
            public void success() {
                DeveloperLog.LogE(tag,"initAdn success");
                callInitSuccess();
            }

            @Override
            public void fail(int code, String message) {
                // 初始化失败处理
                DeveloperLog.LogE(tag,"initAdn fail");
                // The numeric code is passed on as a string.
                callInitFail(code+"",message);
            }
        });

        // Runs right after init is started, not in the success callback. It makes two calls in
        // this order: first with the server "sensor" flag, then with the personal-recommend
        // setting from privacyConfig.
        PtgAdSdk.setSensorStatus(isSensor);
        PtgAdSdk.setSensorStatus(privacyConfig.canPersonalRecommend());

    }

    @Override
    public String getAdnSDKVersion() {
        // Returns the version code string from the config that PtgAdSdk.getConfig() gives.
        return PtgAdSdk.getConfig().getSdkVersionCode();
    }
}
