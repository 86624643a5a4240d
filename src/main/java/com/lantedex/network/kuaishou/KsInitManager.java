/*
 * Starts the Kuaishou ad SDK and declares which adapter class serves each ad type key. initAdn
 * builds an SdkConfig whose custom controller answers the SDK's privacy questions from
 * PrivacyConfig static fields. Its start callback forwards success or failure to the inherited
 * callInitSuccess and callInitFail. The method then calls init, start and the two recommendation
 * setters, in that order. The remaining methods report the SDK version, the adapter version and
 * the adapter map.
 */
package com.lantedex.network.kuaishou;

import android.content.Context;
import android.location.Location;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.config.PrivacyConfig;

import java.util.HashMap;
import java.util.List;

public class KsInitManager extends UMTCustomInitManager {

    public static final String TAG = "KsInitManager";

    @Override
    public void initAdn(Context context, UMTCustomInitConfig config) {
        // appId comes from the server config and debug from the host init config; notification
        // display is always on.
        SdkConfig ksConfig = new SdkConfig.Builder()
                .appId(config.getAdnAppId())
                .showNotification(true)
                .debug(config.getUmtInitConfig().isDebug)
                .customController(new KsCustomController() {
                    // Every controller method reads its PrivacyConfig field at the moment the SDK
                    // calls it, so changes made to PrivacyConfig after initAdn still take effect.
                    @Override
                    public boolean canReadLocation() {
                        return PrivacyConfig.isCanUseLocation;
                    }

                    @Override
                    public Location getLocation() {
                        return PrivacyConfig.location;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return PrivacyConfig.isCanUseReadPhoneState;
                    }

                    @Override
                    public String getImei() {
                        return PrivacyConfig.imei;
                    }

                    @Override
                    public String[] getImeis() {
                        // No IMEI list is supplied here; the base class default is used.
                        return super.getImeis();
                    }

                    @Override
                    public String getAndroidId() {
                        // Android ID and OAID come from inherited helpers rather than from
                        // PrivacyConfig fields.
                        return getUMTAndroidId();
                    }

                    @Override
                    public boolean canUseOaid() {
                        return PrivacyConfig.isCanUseOaid;
                    }

                    @Override
                    public String getOaid() {
                        return getUMTOaid();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        return PrivacyConfig.isCanUseMacAddress;
                    }

                    @Override
                    public String getMacAddress() {
                        return PrivacyConfig.mac;
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        return PrivacyConfig.isCanUseWifiState;
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return PrivacyConfig.isCanUseWriteExternal;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return PrivacyConfig.isCanAppList;
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        return PrivacyConfig.applist;
                    }

                })
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        showLog(TAG, "init onSuccess");
                        callInitSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showLog(TAG, "init onFail code:" + code + " msg:" + msg);
                        // The numeric code is turned into a string for the shared failure
                        // callback; for example, -1 becomes "-1".
                        callInitFail(code + "", msg);
                    }
                }).build();

        //第三方SDK初始化方法
        KsAdSDK.init(context, ksConfig);
        //第三方SDK启动方法
        KsAdSDK.start();
        // Both recommendation flags are applied after start, and they are reapplied each time
        // initAdn runs.
        KsAdSDK.setPersonalRecommend(PrivacyConfig.isGetPersonAds);
        KsAdSDK.setProgrammaticRecommend(PrivacyConfig.isProgrammaticRecommend);
    }

    @Override
    public String getAdnSDKVersion() {
        // Any exception from the SDK is logged, and an empty string is returned instead of a
        // version.
        try {
            return KsAdSDK.getSDKVersion();
        } catch (Exception e) {
            showException(e);
            return "";
        }
    }

    @Override
    public String getAdapterVersion() {
        return "1.2.0";
    }

    @Override
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        // A fresh map is built on each call: key 1 maps to KsSplashAdapter, 5 to
        // KsInterstitialAdapter, 3 to KsRewardAdapter and 2 to KsFeedAdapter.
        HashMap<Integer, Class<? extends ProxyAdapter>> adapters = new HashMap<>();
        adapters.put(1, KsSplashAdapter.class);
        adapters.put(5, KsInterstitialAdapter.class);
        adapters.put(3, KsRewardAdapter.class);
        adapters.put(2, KsFeedAdapter.class);
        return adapters;
    }
}
