/*
 * Starts the JD ad SDK for the mediation layer. initSDK first passes the request to the base
 * manager, then posts the rest to the main thread. There, if isNeedInit allows, it tracks the
 * start, initializes the SDK with the slot's app id and sets the shared initialized flag. The
 * callback hears success afterwards.
 */
package com.zaltelio.network.jingmei2;

import android.content.Context;

import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.BaseInitManager;
import com.zaltelio.internal.InitCallback2;
import com.zaltelio.utils.BaseUtils;

/**
 * Process-wide singleton that starts the JD SDK once per app id; callbacks run on the main thread.
 */
public class Jd2InitManager extends BaseInitManager {
    private static Jd2InitManager instance;

    /**
     * synchronized keeps two threads that call this at once from each creating an instance.
     */
    public static synchronized Jd2InitManager getInstance() {
        if (instance == null) {
            instance = new Jd2InitManager();
        }
        return instance;
    }

    public static String getName() {
        return "JD";
    }

    @Override
    public String getVersion() {
        return JADYunSdk.getSdkVersion();
    }

    @Override
    public synchronized void initSDK(Context context, AdLoadConfig loadConfig, InitCallback2 callback) {
        super.initSDK(context, loadConfig, callback);
        BaseUtils.runInMainThread(() -> {
            if (isNeedInit(loadConfig)) {
                trackSdkInitStart(loadConfig);
                JADYunSdk.init(context, loadConfig.slotInfo.appId);
                initialized = true;
                trackRedirectStart();
            }
            // This method only ever calls onSuccess, even when isNeedInit skips the SDK init.
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }
}
