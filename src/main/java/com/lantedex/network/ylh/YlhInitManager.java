/*
 * Initializes the Tencent ad SDK in two steps, initWithoutStart with the configured app id and
 * then start, and reports the result through callInitSuccess or callInitFail. Between the two
 * calls it applies global settings built from PrivacyConfig and the host init config. It also
 * reports the SDK and adapter versions and maps ad-type keys to the adapter classes.
 */
package com.lantedex.network.ylh;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.config.PrivacyConfig;
import com.lantedex.constant.ErrorConstant;

import java.util.HashMap;

public class YlhInitManager extends UMTCustomInitManager {
    private static final String TAG = "YlhInitManager";

    @Override
    public void initAdn(Context context, UMTCustomInitConfig umtCustomInitConfig) {
        GDTAdSdk.initWithoutStart(context, umtCustomInitConfig.getAdnAppId());
        // Entries are added only to deny a field. When both MAC address and location are allowed,
        // the map is empty but is still passed to the SDK.
        HashMap<String, Boolean> agreeReadPrivacyInfo = new HashMap<>();
        if (!PrivacyConfig.isCanUseMacAddress) {
            agreeReadPrivacyInfo.put("mac_address", false);
        }
        if (!PrivacyConfig.isCanUseLocation) {
            agreeReadPrivacyInfo.put("cell_id", false);
        }

        HashMap<String, Boolean> convOptimizeInfo = new HashMap<>();
        convOptimizeInfo.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(convOptimizeInfo);
        // App-install-status collection follows the host's app-list permission directly.
        GlobalSetting.setEnableCollectAppInstallStatus(PrivacyConfig.isCanAppList);
        GlobalSetting.setAgreeReadPrivacyInfo(agreeReadPrivacyInfo);

        HashMap<String, String> map = new HashMap<>();
        // The sensor flag is sent as the string "1" when enabled and "0" otherwise.
        if (umtCustomInitConfig.getUmtInitConfig().sensorEnable) {
            map.put("sensor_ts", "1");
        } else {
            map.put("sensor_ts", "0");
        }
        GlobalSetting.setExtraUserData(map);

        // All global settings are applied before this call, so they are in place when the SDK
        // starts. Success and failure arrive only through this listener.
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                showLog(TAG, "ylh init succ");
                callInitSuccess();
            }

            @Override
            public void onStartFailed(Exception exception) {
                showLog(TAG, "ylh init fail error msg:" + exception.getMessage());
                callInitFail(ErrorConstant.ADN_INIT_FAIL.getCodeString(), exception.getMessage());
            }
        });
    }

    /**
     * Catches any Throwable from the SDK version lookup, logs it and returns an empty string.
     */
    @Override
    public String getAdnSDKVersion() {
        try {
            return SDKStatus.getSDKVersion();
        } catch (Throwable throwable) {
            showException(throwable);
        }
        return "";
    }


    @Override
    public String getAdapterVersion() {
        // A fixed string for this adapter, independent of the SDK version.
        return "1.2.0";
    }

    @Override
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        // keys: 1 splash, 5 interstitial, 3 reward, 2 feed
        HashMap<Integer, Class<? extends ProxyAdapter>> hashMap = new HashMap<>();
        hashMap.put(1, YlhSplashAdapter.class);
        hashMap.put(5, YlhInterstitialAdapter.class);
        hashMap.put(3, YlhRewardAdapter.class);
        hashMap.put(2, YlhFeedAdapter.class);
        return hashMap;
    }
}
