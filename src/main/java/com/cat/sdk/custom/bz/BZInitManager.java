/*
 * Initialises the BeiZi SDK with an app id and privacy switches taken from the UMT init config,
 * then reports success. The controller's methods read the captured privacy config each time the
 * SDK asks, so they answer with its values at that moment. Success is reported as soon as
 * BeiZis.init returns, without waiting on any SDK callback.
 */
package com.cat.sdk.custom.bz;

import android.content.Context;

import com.beizi.ad.model.BeiZiLocation;
import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTPrivacyConfig;

import org.json.JSONObject;

/**
 * BeiZi 初始化
 */
public class BZInitManager extends UMTCustomInitManager {
    private String tag = "BZInitManager";

    @Override
    public void initAdn(Context context, UMTCustomInitConfig config) {
        // "app_id" in the custom JSON replaces the configured id, and any parse failure keeps the
        // configured one.
        String appid = config.getAdnAppId();
        try {
            JSONObject jsonObject = new JSONObject(config
                    .getServerCustomConfig());
            appid = jsonObject.getString("app_id");
        } catch (Exception e) {
        }
        DeveloperLog.LogE(tag, "initAdn appid=" + appid);
        SpUtils.editConfig(context, config);
        UMTPrivacyConfig privacyConfig = config.getUmtInitConfig().privacyConfig;
        BeiZis.init(context, appid, new BeiZiCustomController() {
          @Override
          public boolean isCanUseLocation() {
            //是否允许 SDK 主动使用地理位置信息
            return privacyConfig.isCanUseLocation();
          }

          @Override
          public boolean isCanUseWifiState() {
            //是否允许 SDK 主动使用 WIFI 网络状态
            return privacyConfig.isCanUseWifiState();
          }

          @Override
          public boolean isCanUsePhoneState() {
            //是否允许 SDK 使用手机设备信息
            return privacyConfig.isCanUsePhoneState();
          }

          @Override
          public boolean isCanUseOaid() {
            //true为允许获取oaid，false为禁止获取；
            return privacyConfig.isCanUseOaid();
          }

          @Override
          public String getDevOaid() {
            return privacyConfig.getDevOaid();
          }

          // The SDK's GAID switch follows the Android ID permission, and the app-list switch below
          // follows the installed-packages permission.
          @Override
          public boolean isCanUseGaid() {
            return privacyConfig.isCanUseAndroidId();
          }


          @Override
          public boolean isCanUseAppList() {
            return privacyConfig.canReadInstalledPackages();
          }


          @Override
          public BeiZiLocation getLocation() {
            // Always null, so no location object is handed to the SDK from here.
            return null;
          }
        });
        //个性化推荐开关
        BeiZis.setSupportPersonalized(privacyConfig.canPersonalRecommend());
        callInitSuccess();
    }

    @Override
    public String getAdnSDKVersion() {
        return BeiZis.getSdkVersion();
    }
}
