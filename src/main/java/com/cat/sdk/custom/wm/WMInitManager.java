/*
 * Initializes the ad SDK from the platform's custom init config. initAdn takes the app id and key,
 * letting app_id and app_key in the server JSON override them. It builds a WMAdSdk whose private
 * controller answers the SDK's privacy questions from the platform's UMTPrivacyConfig. The SDK's
 * init callback is then mapped to callInitSuccess or callInitFail.
 */
package com.cat.sdk.custom.wm;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.api.init.UMTPrivacyConfig;
import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.appsdkdex.WMCustomPrivateController;
import com.wangmai.common.bean.WMLocation;

import org.json.JSONObject;

public class WMInitManager extends UMTCustomInitManager {
    private String tag = WMInitManager.class.getSimpleName();
    private UMTInitConfig umtInitConfig;

    @Override
    public void initAdn(Context context, final UMTCustomInitConfig customConfig) {
        // Defaults come first: the platform app id for the token and a fixed key string. Each is
        // replaced only if its key is present in valid JSON.
        String token = customConfig.getAdnAppId();
        String key = "YOUR_WM_APP_KEY";
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            token = jsonObject.getString("app_id");
        } catch (Exception e) {
        }

        // Parsed separately from app_id, so a missing app_id does not stop app_key from being
        // read.
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            key = jsonObject.getString("app_key");
        } catch (Exception e) {
        }

        umtInitConfig = customConfig.getUmtInitConfig();
        // Declared final so the anonymous controller below can use it. The controller methods that
        // read it do so when the SDK asks, not when the builder is set up.
        final UMTPrivacyConfig privacyConfig = umtInitConfig.privacyConfig;
        DeveloperLog.LogE(tag, "initAdn appid=" + token);


        SpUtils.editConfig(context, customConfig);
        WMAdSdk.Builder builder = new WMAdSdk.Builder()
                .setToken(token)
                .setkey(key)
                .enablePersonalized(privacyConfig.canPersonalRecommend()) //是否允许请求个性化广告
                .debug(umtInitConfig.isDebug)
                .setPrivateController(new WMCustomPrivateController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return privacyConfig.isCanUseLocation();
                    }

                    // The location itself is left to the base controller; only the permission flag
                    // comes from the privacy config.
                    @Override
                    public WMLocation getLocation() {
                        return super.getLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return privacyConfig.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return privacyConfig.getDevImei();
                    }

                    @Override
                    public boolean isCanUseOaid() {
                        return privacyConfig.isCanUseOaid();
                    }

                    @Override
                    public boolean isCanUseBootId() {
                        return privacyConfig.isCanUseOaid();
                    }

                    @Override
                    public String getDevOaid() {
                        return privacyConfig.getDevOaid();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return privacyConfig.isCanUseWifiState();
                    }

                    @Override
                    public String getDevMacAddress() {
                        return privacyConfig.getMacAddress();
                    }

                    @Override
                    public boolean isCanUseNetworkState() {
                        return privacyConfig.isCanUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return privacyConfig.isCanUseWriteExternal();
                    }

                    // The app-list check and the installed-packages check both follow the single
                    // canReadInstalledPackages setting.
                    @Override
                    public boolean isCanUseAppList() {
                        return privacyConfig.canReadInstalledPackages();
                    }

                    @Override
                    public boolean isCanUseInstallPackages() {
                        return privacyConfig.canReadInstalledPackages();
                    }

                    // Audio recording is always refused, whatever the privacy config says.
                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }
                });

        WMAdSdk wmAdSdk = builder.build(context);
        wmAdSdk.init(new WMAdSdk.IInitCallback() {
            @Override
            public void onSuccess() {
                DeveloperLog.LogE(tag, "initAdn success");
                callInitSuccess();
            }

            @Override
            public void onFail(String msg) {
                DeveloperLog.LogE(tag, "initAdn fail");
                callInitFail("" + msg, msg);
            }
        });
    }

    /**
     * Reports the ad SDK's own version, not this adapter's.
     */
    @Override
    public String getAdnSDKVersion() {
        return WMAdSdk.getSdkVersion();
    }
}
