/*
 * Starts FissionSdk from the framework's init config. initAdn reads the app id and token from the
 * server custom JSON and hands the config to SpUtils. It then builds a FissionConfig whose device
 * runtime and privacy controller both read from the same UMTPrivacyConfig. The SDK init callback
 * reports success or failure back to the framework. The runtime answers device ids from that
 * privacy config and gives fixed values for its other fields.
 */
package com.cat.sdk.custom.fs;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.api.init.UMTPrivacyConfig;
import com.zm.fissionsdk.api.FissionConfig;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSensitivityController;
import com.zm.fissionsdk.api.interfaces.IFissionRuntime;

import org.json.JSONObject;

public class FSInitManager extends UMTCustomInitManager {

    /**
     * Holds the config from the most recent initAdn call; its privacy config feeds both the
     * runtime and the sensitivity controller.
     */
    private UMTInitConfig umtInitConfig;
    private String tag = "FSInitManager";


    @Override
    public void initAdn(Context context, UMTCustomInitConfig adnInitConfig) {
        // The JSON app_id key replaces the framework app id. The token has no fallback and stays
        // empty if its key is missing. Each key is parsed in its own try block, so a missing key
        // does not throw away the other value.
        String appid = adnInitConfig.getAdnAppId();
        String token = "";
        try {
            JSONObject jsonObject = new JSONObject(adnInitConfig.getServerCustomConfig());
            appid = jsonObject.getString("app_id");
        } catch (Exception e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(adnInitConfig.getServerCustomConfig());
            token = jsonObject.getString("token");
        } catch (Exception e) {
        }
        umtInitConfig = adnInitConfig.getUmtInitConfig();
        UMTPrivacyConfig privacyConfig = umtInitConfig.privacyConfig;
        DeveloperLog.LogE(tag, "initAdn appid=" + appid);
        SpUtils.editConfig(context, adnInitConfig);

        // The runtime and the controller are built from one privacyConfig, so the device ids given
        // to the SDK and the permission flags come from the same place.
        FissionConfig fissionConfig = new FissionConfig.Builder()
                // 设置 token
                .setToken(token)
                .setAppId(appid)
                .setAppName("")
                // 设置 AppChannel
                .setChannel("")
                // Debug 日志开关
                .setDebug(umtInitConfig.isDebug)
                // 展示通知
                .setAllowShowNotification(true)
                // 点击应用下载区域是否弹出内置toast提示
                .setShowDownloadToast(true)
                // 自定义设备信息 Runtime
                .setFissionRuntime(getFissionRuntime(privacyConfig))
                // 初始化隐私控制器
                .setSensitivityController(getSensitivityController(privacyConfig))
                //配置是否支持多进程 true 表示支持
                .setSupportMultiProcess(false)
                .build();
        // The framework learns the outcome only through these two callbacks; initAdn itself
        // reports nothing.
        FissionSdk.init(context, fissionConfig, new FissionSdk.InitCallback() {
            @Override
            public void onSuccess() {
                DeveloperLog.LogE(tag, "initAdn success");
                callInitSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                DeveloperLog.LogE(tag, "initAdn fail");
                callInitFail(code + "", msg);
            }
        });
    }

    /**
     * The returned object calls privacyConfig on every getter call. The SDK therefore sees the
     * values present when it asks, not the ones present when initAdn ran.
     */
    private IFissionRuntime getFissionRuntime(UMTPrivacyConfig privacyConfig) {
        return new IFissionRuntime() {
            @Override
            public String getOAid() {
                return privacyConfig.getDevOaid();
            }

            @Override
            public String getImei() {
                return privacyConfig.getDevImei();
            }

            @Override
            public String getAndroidId() {
                return privacyConfig.getAndroidId();
            }

            @Override
            public String getMac() {
                return privacyConfig.getMacAddress();
            }

            @Override
            public String getUid() {
                // From here down the getters return constants, not device readings: an empty uid,
                // carrier and device type 1, location 0,0, network type 2 and a logged-in state of
                // true.
                return "";
            }

            @Override
            public int getCarrier() {
                return 1;
            }

            @Override
            public int getDeviceType() {
                return 1;
            }

            @Override
            public double getLatitude() {
                return 0;
            }

            @Override
            public double getLongitude() {
                return 0;
            }

            @Override
            public int getNetworkType() {
                return 2;
            }

            @Override
            public boolean isLogin() {
                return true;
            }
        };
    }

    /**
     * Each flag is copied directly from the privacy config. Note that network state follows
     * isCanUseWifiState and the app list follows canReadInstalledPackages.
     */
    private FissionSensitivityController getSensitivityController(UMTPrivacyConfig umtPrivacyConfig) {
        return new FissionSensitivityController.Builder()
                //配置是否允许使用AndroidId，true 允许，false 不允许
                .setCanGetAndroidId(umtPrivacyConfig.isCanUseAndroidId())
                // 配置是否允许使用OAID，true 允许，false 不允许
                .setCanGetOaid(umtPrivacyConfig.isCanUseOaid())
                // 配置是否允许使用地理位置信息，true 允许，false 不允许
                .setCanGetLocation(umtPrivacyConfig.isCanUseLocation())
                // 配置是否允许使用手机状态，true 允许，false 不允许
                .setCanReadPhoneState(umtPrivacyConfig.isCanUsePhoneState())
                // 配置是否允许获取网络状态，true 允许，false 不允许
                .setCanGetNetworkState(umtPrivacyConfig.isCanUseWifiState())
                // 配置是否允许使用应用安装列表，true 允许，false 不允许
                .setCanGetAppList(umtPrivacyConfig.canReadInstalledPackages())

                .build();
    }

    @Override
    public String getAdnSDKVersion() {
        return FissionSdk.getSdkVersionName();
    }
}
