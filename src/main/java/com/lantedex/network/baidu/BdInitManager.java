/*
 * Initializes the Baidu mobads SDK for the framework and maps integer ad types to the adapter
 * classes that serve them. initAdn builds a BDAdConfig from the framework's app id and debug and
 * sensor flags, then applies the PrivacyConfig flags to MobadsPermissionSettings. Only then does
 * it call init, and the SDK's listener reports the result through callInitSuccess or callInitFail.
 */
package com.lantedex.network.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.config.PrivacyConfig;
import com.lantedex.constant.ErrorConstant;

import java.util.HashMap;

public class BdInitManager extends UMTCustomInitManager {

    private static final String TAG = "BdInitManager";

    @Override
    public void initAdn(Context context, UMTCustomInitConfig umtCustomInitConfig) {

        // setCloseShake gets the inverse of sensorEnable, so shake interaction is turned off when
        // sensors are disabled; the config is built with the application context.
        BDAdConfig adConfig = new BDAdConfig.Builder()
                .setAppsid(umtCustomInitConfig.getAdnAppId())
                .putExtraParam("pk_change_rc", "false")
                .putExtraParam("mi_market_rc", "false")
                .setDebug(umtCustomInitConfig.getUmtInitConfig().isDebug)
                .setCloseShake(!umtCustomInitConfig.getUmtInitConfig().sensorEnable)
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {

                    @Override
                    public void success() {
                        //代码块:初始化成功
                        showLog(TAG, "baidu init success");
                        callInitSuccess();
                    }

                    @Override
                    public void fail() {
                        //代码块:初始化失败
                        showLog(TAG, "baidu init fail");
                        callInitFail(ErrorConstant.ADN_INIT_FAIL.getCodeString(), ErrorConstant.ADN_INIT_FAIL.getMsg());
                    }
                })
                .build(context.getApplicationContext());
        // Permission flags are applied after build but before init; personalized ads are limited
        // whenever isGetPersonAds is false.
        MobadsPermissionSettings.setPermissionOAID(PrivacyConfig.isCanUseOaid);
        MobadsPermissionSettings.setPermissionReadDeviceID(PrivacyConfig.isCanUseReadPhoneState);
        MobadsPermissionSettings.setPermissionAppList(PrivacyConfig.isCanAppList);
        MobadsPermissionSettings.setPermissionLocation(PrivacyConfig.isCanUseLocation);
        MobadsPermissionSettings.setPermissionStorage(PrivacyConfig.isCanUseWriteExternal);
        MobadsPermissionSettings.setLimitPersonalAds(!PrivacyConfig.isGetPersonAds);

        adConfig.init();
    }

    @Override
    public String getAdnSDKVersion() {
        // Any exception from the version lookup is logged and an empty string is returned instead.
        String sdkVersion;
        try {
            sdkVersion = AdSettings.getSDKVersion();
        } catch (Exception e) {
            showException(e);
            sdkVersion = "";
        }

        return sdkVersion;
    }

    @Override
    public String getAdapterVersion() {
        return "1.2.0.1";
    }

    @Override
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        // A new map per call: key 1 maps to splash, 2 to feed, 3 to reward and 5 to interstitial
        // adapter classes.
        HashMap<Integer, Class<? extends ProxyAdapter>> map = new HashMap<>();
        map.put(1, BdSplashAdapter.class);
        map.put(5, BdInterstitialAdapter.class);
        map.put(3, BdRewardAdapter.class);
        map.put(2, BdFeedAdapter.class);
        return map;
    }
}
