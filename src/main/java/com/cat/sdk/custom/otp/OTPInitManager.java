/*
 * Initialises the imported ad SDK for an adn config. initAdn resolves the app id and saves the
 * config through SpUtils. initSdkConfig then starts the SDK with a controller that answers its
 * privacy questions from the host's UMTPrivacyConfig, and sets the download and personalisation
 * flags. Success is reported right after these synchronous calls, without waiting on any SDK
 * callback.
 */
package com.cat.sdk.custom.otp;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.octopus.ad.Octopus;
import com.octopus.ad.OctopusAdSdkController;
import com.octopus.ad.model.OctLocation;
import com.octopus.ad.model.ShakeValue;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.api.init.UMTPrivacyConfig;

import org.json.JSONObject;

public class OTPInitManager extends UMTCustomInitManager {
    private String tag = "OTPInitManager";
    private UMTInitConfig umtInitConfig;

    @Override
    public void initAdn(Context context, final UMTCustomInitConfig initConfig) {
        // Server JSON "app_id" overrides the adn app id; any parse failure keeps the adn value.
        String appid = initConfig.getAdnAppId();
        try {
            appid = new JSONObject(initConfig.getServerCustomConfig()).getString("app_id");
        } catch (Exception e) {

        }
        umtInitConfig = initConfig.getUmtInitConfig();
        DeveloperLog.LogE(tag, "initAdn appid=" + appid);
        // The config is stored before SDK init, and initSdkConfig later reads download_direct back
        // through SpUtils.
        SpUtils.editConfig(context, initConfig);
        initSdkConfig(context, appid, umtInitConfig.privacyConfig);
    }

    private void initSdkConfig(Context context, String appid, final UMTPrivacyConfig privacyConfig) {
        // Location, phone state and OAID permissions come from the host's privacy config. The
        // other overrides defer to the SDK's defaults via super.
        Octopus.init(context, appid, new OctopusAdSdkController() {
            @Override
            public boolean isCanUseLocation() {
                return privacyConfig.isCanUseLocation();
            }

            @Override
            public OctLocation getLocation() {
                return super.getLocation();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return privacyConfig.isCanUsePhoneState();
            }

            @Override
            public String getImei() {
                return super.getImei();
            }

            @Override
            public String getOaid() {
                return super.getOaid();
            }

            @Override
            public boolean isCanUseOaid() {
                return privacyConfig.isCanUseOaid();
            }

            @Override
            public boolean isCanShake() {
                return super.isCanShake();
            }

            @Override
            public ShakeValue getShakeValue() {
                return super.getShakeValue();
            }
        });

        // A missing preference defaults to 1, so direct download stays on unless another value,
        // such as 0, is stored.
        int downloadDirect = SpUtils.getSpInt(context, "download_direct",1);
        Octopus.setIsDownloadDirect(downloadDirect == 1);
        // Personalised ads are limited exactly when personal recommendation is not allowed.
        Octopus.setLimitPersonalAds(!privacyConfig.canPersonalRecommend());

        callInitSuccess();

    }


    @Override
    public String getAdnSDKVersion() {
        return Octopus.getSdkVersion();
    }
}
