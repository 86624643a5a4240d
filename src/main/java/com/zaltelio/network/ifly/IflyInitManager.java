/*
 * Singleton that starts the iFly ad SDK for the mediation layer. Both initSDK overloads end by
 * posting an IflyInitTask to the main thread. That task calls back through the static call*
 * bridges to check whether init is needed, push privacy flags into the SDK and report the outcome.
 * Success marks the manager initialized and delivers the callback on the main thread, while
 * failure is tracked and reported on whatever thread raised it.
 */
package com.zaltelio.network.ifly;

import android.content.Context;
import android.text.TextUtils;

import com.shu.priory.IFLYAdSDK;
import com.shu.priory.config.Version;
import com.zaltelio.core.api.UMNAdManager;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.BaseInitManager;
import com.zaltelio.internal.InitCallback2;
import com.zaltelio.internal.LogUtils;
import com.zaltelio.internal.PrivacyConfig;
import com.zaltelio.internal.SdkConfig;
import com.zaltelio.internal.SpUtils;
import com.zaltelio.utils.BaseUtils;

public class IflyInitManager extends BaseInitManager {
    /**
     * Static cache of the SDK version, filled by getVersion on its first non-empty read.
     */
    private static String sdkVersion = "";
    private final String logTag = "-----lflyInitManager";
    private static IflyInitManager instance;

    public static synchronized IflyInitManager getInstance() {
        if (instance == null) {
            instance = new IflyInitManager();
        }
        return instance;
    }

    /**
     * The in-memory privacy value wins over the stored one; with both empty or null the result is
     * an empty string, never null.
     */
    public static String getOaid() {
        if (!TextUtils.isEmpty(PrivacyConfig.oaid)) {
            return PrivacyConfig.oaid;
        } else {
            String oaid = SpUtils.getString("oaid");
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }
        }
        return "";
    }

    public static boolean isDebug() {
        return UMNAdManager.getInstance().getConfig().isDebug;
    }

    public String getName() {
        return "IFLY";
    }

    @Override
    public String getVersion() {
        try {
            LogUtils.debug("-----INFYInit", "getVersion " + sdkVersion);
            // While the cache is empty every call asks the SDK again; if that throws, the catch
            // returns an empty string.
            if (TextUtils.isEmpty(sdkVersion)) {
                sdkVersion = Version.getVersion();
            }
            return sdkVersion;
        } catch (Throwable e) {
            LogUtils.printException(e);
        }
        return "";
    }

    @Override
    public synchronized void initSDK(Context context, AdLoadConfig loadConfig) {
        super.initSDK(context, loadConfig);
        // Posts the three-argument overload with a null callback, which repeats super.initSDK and
        // then posts the task itself.
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                initSDK(context, loadConfig, null);
            }
        });
    }

    @Override
    public synchronized void initSDK(Context context, AdLoadConfig loadConfig, InitCallback2 callback) {
        super.initSDK(context, loadConfig, callback);
        BaseUtils.runInMainThread(new IflyInitTask(this, loadConfig, context, callback));
    }

    private void onInitSuccess(InitCallback2 initCallback) {
        // Set at once on the reporting thread, before the posted callback runs; trackRedirectStart
        // is only called when there is a callback.
        initialized = true;
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (initCallback != null) {
                    trackRedirectStart();
                    initCallback.onSuccess();
                }
            }
        });
    }

    private void onInitFailure(InitCallback2 initCallback, AdLoadConfig loadConfig, String code, Exception e) {
        // Not reposted to the main thread; e must be non-null, which holds for IflyInitTask since
        // both of its calls wrap the cause in a new Exception.
        trackingAdsInitFail(loadConfig, code, e.getMessage());
        if (initCallback != null) {
            initCallback.onError(e);
        }
    }


    private void applyParameters() {
        if (!PrivacyConfig.personalizedAllowed) {
            IFLYAdSDK.setPersonalizedState(1);
        }
        // Each flag is read at call time, so calling this again pushes changed privacy settings to
        // the SDK.
        IFLYAdSDK.setParameter("download_control", true);
        IFLYAdSDK.setParameter("is_imei_allowed", PrivacyConfig.imeiAllowed);
        IFLYAdSDK.setParameter("is_android_id_allowed", PrivacyConfig.androidIdAllowed);
        IFLYAdSDK.setParameter("is_shaking_allowed", SdkConfig.current.shakingAllowed);
        IFLYAdSDK.setParameter("is_location_allowed", PrivacyConfig.locationAllowed);
    }

    /**
     * Static bridges like these let IflyInitTask reach members it cannot call directly.
     */
    public static void callApplyParameters(IflyInitManager manager) {
        manager.applyParameters();
    }

    public static void callInitSuccess(IflyInitManager manager, InitCallback2 callback) {
        manager.onInitSuccess(callback);
    }

    public static void callInitFailure(IflyInitManager manager, InitCallback2 callback, AdLoadConfig loadConfig, String code, Exception e) {
        manager.onInitFailure(callback, loadConfig, code, e);
    }

    public static boolean callIsNeedInit(IflyInitManager manager, AdLoadConfig loadConfig) {
        return manager.isNeedInit(loadConfig);
    }

}
