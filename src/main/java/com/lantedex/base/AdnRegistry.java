/*
 * Turns an ad network id into a loaded init manager and an adapter instance, using static caches
 * shared by all callers. findAdapter first calls prepareAdn, which on the first use of an adnId
 * loads the init manager class named in AdapterRegistry, records its SDK and adapter versions, and
 * stores its adapter-class map and the manager. The adapter is then built from class names in the
 * slot info in adapterMode 2, or else from that map by adapter type. The result is an adapter, an
 * AdError2, or null when construction fails. verifyInitClass separately checks whether a network's
 * SDK class can be loaded and caches the answer.
 */
package com.lantedex.base;

import android.text.TextUtils;
import android.util.Log;

import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.base.adapter.InitManagerRegistry;
import com.lantedex.base.adapter.AdnAdapter2;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.request.AdnRequestConfig;
import com.lantedex.constant.AdapterRegistry;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.utils.log.LogUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdnRegistry {

    /**
     * Maps each adnId to its adapter-type-to-class map; a key here marks the adnId as prepared,
     * and in adapterMode 2 the value is an empty map.
     */
    public static Map<Long, HashMap<Integer, Class<? extends ProxyAdapter>>> adapterClassMap = new ConcurrentHashMap<>();
    // Map<adnId, AdapterVersion> 记录广告源的版本信息
    public static Map<Long, String> sdkVersions = new ConcurrentHashMap<>();
    /**
     * Versions are recorded only when not empty; findAdapter and createAdapterByClassName copy
     * them onto each request's versionInfo.
     */
    public static Map<Long, String> adapterVersions = new ConcurrentHashMap<>();

    /**
     * adnIds whose check in verifyInitClass succeeded; failures are not stored, so they are
     * checked again on the next call.
     */
    public static Set<Long> verifiedAdnIds = ConcurrentHashMap.newKeySet();

    /**
     * Returns null for an empty name, or when the class cannot be found, does not extend
     * UMTCustomInitManager or cannot be built; errors are logged.
     */
    public static UMTCustomInitManager loadInitManager(String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<? extends UMTCustomInitManager> clazz = Class.forName(className).asSubclass(UMTCustomInitManager.class);
                return newInitManager(clazz);
            } catch (Exception e) {
                LogUtils.logException(e);
                return null;
            }
        }
        return null;
    }

    public static UMTCustomInitManager newInitManager(Class<? extends UMTCustomInitManager> clazz) throws Exception {
        if (clazz == null) {
            Log.w(LogUtils.TAG, "can not find adapter");
        }
        // getDeclaredConstructor plus setAccessible allow a non-public no-argument constructor; a
        // class without one throws NoSuchMethodException to the caller.
        Constructor<? extends UMTCustomInitManager> c = clazz.getDeclaredConstructor();
        c.setAccessible(true);

        return c.newInstance();
    }

    /**
     * Any construction failure is logged and yields null, which findAdapter hands back to its
     * caller unchanged.
     */
    public static AdnAdapter2 createAdapter(Class<? extends AdnAdapter2> clazz) {

        try {
            if (clazz == null) {
                Log.w(LogUtils.TAG, "can not find adapter");
            }
            // 通过构造器创建，可访问私有构造
            Constructor<? extends AdnAdapter2> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            LogUtils.logError("------createAdapter ", "Exception " + e.getMessage());
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static Object findAdapter(AdBean ad, AdnRequestConfig adnConfig) {

        //查找广告源程序路径并根据请求类型分发到对应实现方法
        prepareAdn(adnConfig);

        // prepareAdn must run first, because it fills InitManagerRegistry.initManagers and adapterClassMap
        // on the first use of an adnId.
        if (InitManagerRegistry.initManagers.get(adnConfig.slotInfo.adnId) == null) {
            // An adnId without a loaded manager fails here in both adapter modes, before any
            // adapter class is looked up.
            return new AdError2(ErrorConstant.INIT_ADAPTER_NOT_FOUND);
        }

        //如果配置为使用反射
        if (adnConfig.slotInfo.adapterMode == 2) {

            // Mode 2 ignores adapterClassMap, since prepareAdn stored only an empty map for this
            // mode.
            return createAdapterByClassName(ad, adnConfig);

        } else if (adapterClassMap.containsKey(adnConfig.slotInfo.adnId)) {

            Map<Integer, Class<? extends ProxyAdapter>> map = adapterClassMap.get(adnConfig.slotInfo.adnId);

            if (map == null) {
                return new AdError2(ErrorConstant.ADAPTER_NOT_FOUND);
            }

            // The ad's adapterType picks the class; a type missing from the network's map gives
            // ADAPTER_NOT_FOUND.
            Class clazz = map.get(ad.typeInfo.adapterType);

            if (clazz != null) {
                // 若本地已存在版本获取，则以本地为准
                if (sdkVersions.get(adnConfig.slotInfo.adnId) != null) {
                    adnConfig.versionInfo.sdkVersion = sdkVersions.get(adnConfig.slotInfo.adnId);
                }
                if (adapterVersions.get(adnConfig.slotInfo.adnId) != null) {
                    adnConfig.versionInfo.adapterVersion = adapterVersions.get(adnConfig.slotInfo.adnId);
                }
                // adapterInfo is re-read for every request; null means the adnId is not in
                // AdapterRegistry.
                adnConfig.adapterInfo = AdapterRegistry.getAdapter(adnConfig.slotInfo.adnId);

                if (adnConfig.adapterInfo != null) {
                    // A new instance is built for each request.
                    return createAdapter(clazz);
                } else {
                    return new AdError2(ErrorConstant.ADAPTER_NOT_FOUND);
                }
            } else {
                return new AdError2(ErrorConstant.ADAPTER_NOT_FOUND);
            }

        }
        return new AdError2(ErrorConstant.ADAPTER_NOT_FOUND);
    }

    public static Object createAdapterByClassName(AdBean ad, AdnRequestConfig adnConfig) {

        try {
            String className = "";
            // Adapter types 1, 2, 3 and 5 each have a class-name field; any other type keeps the
            // empty name and ends in ADAPTER_NOT_FOUND.
            switch (ad.typeInfo.adapterType) {
                case 1:
                    className = adnConfig.slotInfo.adapterClassName1;
                    break;
                case 2:
                    className = adnConfig.slotInfo.adapterClassName2;
                    break;
                case 3:
                    className = adnConfig.slotInfo.adapterClassName3;
                    break;
                case 5:
                    className = adnConfig.slotInfo.adapterClassName5;
                    break;
            }

            if (!TextUtils.isEmpty(className)) {
                try {
                    // A missing class, or one that does not extend AdnAdapter2, throws and is
                    // turned into ADAPTER_NOT_FOUND by the catch.
                    Class<? extends AdnAdapter2> clazz = Class.forName(className).asSubclass(AdnAdapter2.class);

                    // 若本地已存在版本获取，则以本地为准
                    if (sdkVersions.get(adnConfig.slotInfo.adnId) != null) {
                        adnConfig.versionInfo.sdkVersion = sdkVersions.get(adnConfig.slotInfo.adnId);
                    }
                    if (adapterVersions.get(adnConfig.slotInfo.adnId) != null) {
                        adnConfig.versionInfo.adapterVersion = adapterVersions.get(adnConfig.slotInfo.adnId);
                    }
                    adnConfig.adapterInfo = AdapterRegistry.getAdapter(adnConfig.slotInfo.adnId);

                    if (adnConfig.adapterInfo != null) {
                        return createAdapter(clazz);
                    } else {
                        return new AdError2(ErrorConstant.ADAPTER_NOT_FOUND);
                    }
                } catch (Exception e) {
                    return new AdError2(ErrorConstant.ADAPTER_NOT_FOUND);
                }
            } else {
                return new AdError2(ErrorConstant.ADAPTER_NOT_FOUND);
            }

        } catch (Throwable throwable) {
            return new AdError2(ErrorConstant.ADAPTER_NOT_FOUND);
        }
    }

    public static void prepareAdn(AdnRequestConfig adnRequestConfig) {

        try {
            // The loading below runs once per adnId; when the manager cannot be built nothing is
            // stored, so each later request tries again.
            if (adapterClassMap.containsKey(adnRequestConfig.slotInfo.adnId)) {
                return;
            }

            AdapterRegistry.AdapterInfo adapterInfo = AdapterRegistry.getAdapter(adnRequestConfig.slotInfo.adnId);

            if (adapterInfo != null) {
                String initClass = adapterInfo.getInitClass();
                if (!TextUtils.isEmpty(initClass)) {
                    UMTCustomInitManager initManager = loadInitManager(initClass);

                    if (initManager != null) {
                        // Config values are set on the manager before it is registered, so
                        // innerInitAdn sees them.
                        initManager.isMainThreadInit = adapterInfo.isInitFirst();
                        initManager.adnName = adapterInfo.getAppKey();
                        // The manager's versions are written onto this request directly, and only
                        // non-empty ones are cached for later requests.
                        adnRequestConfig.versionInfo.sdkVersion = initManager.getAdnSDKVersion();
                        adnRequestConfig.versionInfo.adapterVersion = initManager.getAdapterVersion();
                        if (!TextUtils.isEmpty(adnRequestConfig.versionInfo.sdkVersion)) {
                            sdkVersions.put(adnRequestConfig.slotInfo.adnId, adnRequestConfig.versionInfo.sdkVersion);
                        }
                        if (!TextUtils.isEmpty(adnRequestConfig.versionInfo.adapterVersion)) {
                            adapterVersions.put(adnRequestConfig.slotInfo.adnId, adnRequestConfig.versionInfo.adapterVersion);
                        }

                        // Mode 1 stores the manager's own map. Because ConcurrentHashMap rejects
                        // null, a null initAdapter() result throws here, is logged, and leaves
                        // this adnId unregistered. Every other mode stores an empty map.
                        adapterClassMap.put(adnRequestConfig.slotInfo.adnId, adnRequestConfig.slotInfo.adapterMode == 1 ? initManager.initAdapter() : new HashMap<Integer, Class<? extends ProxyAdapter>>());//1:HashMap，2:类路径
                        // Registered after adapterClassMap, so a throw on the previous step also
                        // skips this one.
                        InitManagerRegistry.initManagers.put(adnRequestConfig.slotInfo.adnId, initManager);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }


    /**
     * 检查广告源是否接入SDK
     *
     * @param adnRequestConfig 广告源配置
     * @return 是否已接入
     */
    public static boolean verifyInitClass(AdnRequestConfig adnRequestConfig) {
        long adnId = adnRequestConfig.slotInfo.adnId;
        try {
            if (verifiedAdnIds.contains(adnId)) {
                return true;
            }
            AdapterRegistry.AdapterInfo adapterInfo = AdapterRegistry.getAdapter(adnId);
            if (adapterInfo != null) {
                // Priority 2 is accepted without loading any class.
                if (adapterInfo.priority == 2) {
                    verifiedAdnIds.add(adnId);
                    return true;
                } else {

                    // Throws ClassNotFoundException when the network SDK is absent; the catch logs
                    // it and the method returns false.
                    Class.forName(adapterInfo.getSdkClass());
                    verifiedAdnIds.add(adnId);
                    LogUtils.logInfo("verifyInitClass", "已接入SDK: " + adapterInfo.getAppKey());
                    return true;
                }
            }
        } catch (Throwable throwable) {
            LogUtils.logError("verifyInitClass", "接入SDK检测异常:   Throwable：f" + throwable.getMessage());

        }
        // Also returned for an adnId that AdapterRegistry does not know.
        return false;
    }

}
