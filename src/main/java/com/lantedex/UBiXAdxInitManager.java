/*
 * Copies the values stored in AppConfig into a new SdkConfig and the static PrivacyConfig fields,
 * then initializes UMNAdManager. Its two outcomes are mapped onto the UMTInitCallBack.
 * AppConfig.initConfig and AppConfig.instance are read directly, so they must be set before
 * initAdx is called.
 */
package com.lantedex;

import com.lantedex.api.init.UMTInitCallBack;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.api.init.UMTPrivacyConfig;
import com.lantedex.common.config.AppConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.utils.BaseUtils;
import com.zaltelio.core.api.UMNAdManager;
import com.zaltelio.internal.InitCallback2;
import com.zaltelio.internal.PrivacyConfig;
import com.zaltelio.internal.SdkConfig;

/**
 * Starts UMN, the exchange behind the ADX network, with UMT's own context, app id, debug flag,
 * server URL and privacy settings.
 */
public class UBiXAdxInitManager {

    public static void initAdx(final UMTInitCallBack callBack) {
        UMTInitConfig initConfig = AppConfig.initConfig;
        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.appId = AppConfig.instance.appId;
        sdkConfig.serverUrl = initConfig.serverUrl;
        sdkConfig.isDebug = initConfig.isDebug;
        // Shaking is allowed exactly when the app enabled sensors.
        sdkConfig.shakingAllowed = initConfig.sensorEnable;
        UMTPrivacyConfig privacyConfig = initConfig.privacyConfig;
        // The app's OAID is passed only when OAID use is allowed; otherwise it is cleared to null.
        PrivacyConfig.oaid = privacyConfig.isCanUseOaid() ? privacyConfig.getDevOaid() : null;
        PrivacyConfig.personalizedAllowed = privacyConfig.canPersonalRecommend();
        PrivacyConfig.imeiAllowed = privacyConfig.isCanUsePhoneState();
        PrivacyConfig.androidIdAllowed = privacyConfig.isCanUseAndroidId();
        PrivacyConfig.locationAllowed = privacyConfig.isCanUseLocation();
        // The version is raised on every call, after all the privacy fields have been rewritten.
        PrivacyConfig.configVersion++;
        UMNAdManager.getInstance().init(BaseUtils.getContext(), sdkConfig, new InitCallback2() {
            @Override
            public void onSuccess() {
                callBack.onSucc();
            }

            @Override
            public void onError(Throwable throwable) {
                // Every init error is reported as ADN_INIT_FAIL, with the throwable's message,
                // which may be null.
                callBack.onFail(ErrorConstant.ADN_INIT_FAIL.getCode(), throwable.getMessage());
            }
        });
    }
}
