package com.lantedex.common.config;

import android.content.Context;

import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.utils.BaseUtils;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.params.DeviceParams;

/**
 * The app's settings from SDK init. instance and config are one object.
 */
public class AppConfig {

    public static final AppConfig instance = new AppConfig();

    public static final AppConfig config = instance;

    public static UMTInitConfig initConfig;

    public String appId;

    /**
     * Called first by UMTSDK.init, before CacheConfigManager.init: keeps the context, the app id
     * and the init config, copies the privacy settings and the debug switch.
     */
    public static void init(Context context, UMTInitConfig umtInitConfig) {
        BaseUtils.init(context);
        initConfig = umtInitConfig;
        instance.appId = umtInitConfig.appId;
        LogUtils.debug = umtInitConfig.isDebug;
        PrivacyConfig.init(umtInitConfig.privacyConfig);
        DeviceParams.init(BaseUtils.getContext());
    }
}
