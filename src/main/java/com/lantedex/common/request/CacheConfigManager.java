/*
 * Keeps the in-memory AdStore in step with the local database and shared preferences for strategy
 * responses, the init configuration, slot infos and app params. At startup, init restores the app
 * params, then the saved config, removes expired cache rows, loads cached entries into memory, and
 * schedules a material reload on a background thread. Ad and config responses each pass through
 * cacheAppParams, then cacheAdnConfigs and toAdCache, which write to both AdStore and CacheDao, or
 * clear both when the response is not successful. Every path in loadLocalConfig leaves
 * AdStore.adConfig set, either from the saved data or from the applyConfigStatus fallback.
 */
package com.lantedex.common.request;

import android.text.TextUtils;

import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.bean.AdStore;
import com.lantedex.base.bean.CacheBean;
import com.lantedex.base.nano.AdProto;
import com.lantedex.base.nano.AdProto.AdConfigProto;
import com.lantedex.base.nano.AdProto.AdConfigProto.StrategyParams;
import com.lantedex.base.nano.AdProto.AdRequestProto;
import com.lantedex.base.nano.AdProto.AdRequestProto.AdItemProto;
import com.lantedex.base.nano.AdProto.AdRequestProto.AdSlotInfoProto;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.dao.CacheDao;
import com.lantedex.common.dao.config.ConfigEntity;
import com.lantedex.common.dao.material.MaterialEntity;
import com.lantedex.constant.AdapterRegistry;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.constant.InitManager;
import com.lantedex.utils.JsonUtils;
import com.lantedex.utils.ProtoFormatter;
import com.lantedex.utils.SpUtils;
import com.lantedex.utils.db.DbStore;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.pb.google.MessageNano;
import com.lantedex.utils.schedule.ThreadScheduler;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheConfigManager {

    /**
     * Turns one ad item into the cache entry for its slotId. With code 0 and updated set, a fresh
     * bean is stored in memory and the database, keyed by slotId, strategyId, groupId and ruleId.
     * With code 0 and updated unset, only timestamps change, and the result is the entry already
     * in memory, or null if there is none. Any other code removes the slot from memory and the
     * database and returns null, which onAdResponse reports as an error.
     */
    private static CacheBean toAdCache(AdItemProto ad) {
        CacheBean cacheBean = new CacheBean();
        if (ad.code == 0) {
            if (ad.updated) {
                cacheBean.slotId = ad.slotId;
                cacheBean.version = ad.version;
                cacheBean.content = ad.content;
                cacheBean.adInfo = ad;
                cacheBean.updateTime = System.currentTimeMillis();
                cacheBean.cacheKey = ad.slotId + ad.strategyId + ad.groupId + ad.ruleId;
                AdStore.cacheBeans.put(ad.slotId, cacheBean);
                CacheDao.getInstance().insertCache(cacheBean);
                return cacheBean;
            } else {
                cacheBean.updateTime = System.currentTimeMillis();
                cacheBean.slotId = ad.slotId;
                // The bean passed here carries only slotId and updateTime.
                CacheDao.getInstance().updateCache(cacheBean);
                // Replaces the empty local bean with the stored entry, so the caller gets the
                // previously cached content.
                cacheBean = AdStore.cacheBeans.get(ad.slotId);
                if (cacheBean != null) {
                    cacheBean.updateTime = System.currentTimeMillis();
                }
                return cacheBean;
            }
        } else {
            cacheBean.slotId = ad.slotId;
            AdStore.cacheBeans.remove(cacheBean.slotId);
            CacheDao.getInstance().deleteCache(cacheBean);
        }
        return null;
    }

    /**
     * Public entry point for loadMaterials; init runs it on ThreadScheduler rather than on the
     * calling thread.
     */
    public static void refreshMaterials() {
        loadMaterials();
    }

    /**
     * Installs a fallback config that carries the given status code and fixed defaults. Because
     * cacheCount and cacheSeconds are 0, loadMaterials loads nothing while this fallback is in
     * place.
     */
    private static void applyConfigStatus(int status) {
        AdConfigProto config = new AdConfigProto();
        AdStore.adConfig = config;
        AdStore.adConfig.code = status;
        AdStore.adConfig.timeout = 600;
        AdStore.adConfig.retry = 2;
        AdStore.adConfig.cacheCount = 0;
        AdStore.adConfig.cacheSeconds = 0;
        AdStore.adConfig.strategy = new StrategyParams();
        AdStore.adConfig.strategy.version = 1;
        AdStore.adConfig.strategy.maxRetry = 5;
        AdStore.adConfig.strategy.maxPoolSize = 20;
    }

    /**
     * Settles one strategy response with exactly one callback. Success needs a request with code
     * 0, a first item with code 0, and a non-null entry from toAdCache, which is set on
     * ad.cacheBean before onSuccess. For example, if the first item has code 0 and updated false,
     * and no entry is in memory, toAdCache returns null and the callback gets 300408 with the
     * UNKNOWN_ERROR message.
     */
    public static void onAdResponse(AdBean ad, AdProto response, AdRequestCallback callback) {
        if (LogUtils.debug) {
            try {
                // The logging is wrapped in a try, so a formatting failure is only logged and
                // response handling still runs.
                LogUtils.print("UMTPbResponse: " + (LogUtils.prettyPrint ? ProtoFormatter.format(response) : JsonUtils.getInstance().toJson(MessageNano.toByteArray(response))));
            } catch (Throwable throwable) {
                LogUtils.error("UMTPbResponse", throwable + "");
            }
        }
        // App params are saved before any status check, so they are kept even when the response is
        // an error.
        cacheAppParams(response.request);
        if (null != response.request && 0 == response.request.code) {
            // Only the first ad entry decides success or failure; none is an empty strategy.
            AdItemProto item = response.request.ads.length > 0 ? response.request.ads[0] : null;
            if (null != item) {
                if (0 == item.code) {
                    cacheAdnConfigs(response.request.slotInfos);
                    ad.cacheBean = toAdCache(item);
                    if (null != ad.cacheBean) {
                        callback.onSuccess(ad);
                    } else {
                        String desc = ErrorConstant.UNKNOWN_ERROR.getMsg() + " ad.adSlot = null!";
                        AdError2 error = new AdError2("300408", desc);
                        callback.onError(error);
                    }
                } else {
                    String desc = ErrorConstant.STRATEGY_ERROR.getMsg();
                    AdError2 error = new AdError2("300407", desc, item.code + "");
                    callback.onError(error);
                }
            } else {
                String desc = ErrorConstant.STRATEGY_EMPTY_ERROR.getMsg();
                AdError2 error = new AdError2("300408", desc);
                callback.onError(error);
            }
        } else {
            // A missing request or a non-zero request code wipes every cached entry, in memory and
            // in the database, before the error is reported.
            AdStore.cacheBeans.clear();
            CacheDao.getInstance().clearAll();
            String desc = ErrorConstant.STRATEGY_ERROR.getMsg();
            AdError2 error = new AdError2("300407", desc, null != response.request ? response.request.code + "" : "");
            callback.onError(error);
        }
    }

    /**
     * Stores non-empty app params under the current appId, in AdStore.appParams and in shared
     * preferences, where loadAppParams reads them at the next init. A null request or an empty
     * string leaves both stores unchanged.
     */
    public static void cacheAppParams(AdProto.AdRequestProto adRequestProto) {
        if (null != adRequestProto && !TextUtils.isEmpty(adRequestProto.appParams)) {
            //缓存内存
            AdStore.appParams.put(AppConfig.instance.appId, adRequestProto.appParams);
            //缓存本地
            SpUtils.putString("umt_params", "umt_p_a_i_" + AppConfig.instance.appId, adRequestProto.appParams);
        }
    }

    /**
     * Works like onAdResponse but has no callback, and it caches every item rather than just the
     * first. Items with a non-zero code therefore remove their slots. A null request, a non-zero
     * code or an empty item list clears all entries.
     */
    public static void onConfigResponse(AdProto response) {
        if (LogUtils.debug) {
            try {
                LogUtils.print("UMTPbResponse: " + (LogUtils.prettyPrint ? ProtoFormatter.format(response) : JsonUtils.getInstance().toJson(MessageNano.toByteArray(response))));
            } catch (Exception e) {
                LogUtils.error("UMTPbResponse", e + "");
            }
        }
        cacheAppParams(response.request);
        if (null != response.request && 0 == response.request.code && response.request.ads.length > 0) {
            cacheAdnConfigs(response.request.slotInfos);
            for (AdItemProto ad : response.request.ads) {
                toAdCache(ad);
            }
        } else {
            AdStore.cacheBeans.clear();
            CacheDao.getInstance().clearAll();
        }
    }

    /**
     * Stores each slot info under appId plus the map key, in memory and in the database, and
     * registers its adapter.
     */
    private static void cacheAdnConfigs(Map<String, AdSlotInfoProto> map) {
        // Keys are prefixed with the appId in both stores. Registering again replaces any earlier
        // AdapterInfo for the same adnId.
        if (null != map && !map.isEmpty()) {
            Iterator<Map.Entry<String, AdSlotInfoProto>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, AdSlotInfoProto> slotInfo = it.next();
                AdStore.adnSlotInfos.put(AppConfig.instance.appId + slotInfo.getKey(), slotInfo.getValue());
                AdapterRegistry.register(slotInfo.getValue());
                CacheDao.getInstance().saveSlotInfo(AppConfig.instance.appId + slotInfo.getKey(), slotInfo.getValue());
            }
        }
    }

    /**
     * Returns null only when the config is present and its code is 0, after adapters are
     * initialised. A config with a non-zero code is still saved to the database, but in memory it
     * is replaced by the applyConfigStatus fallback. loadLocalConfig takes the same fallback path
     * for that saved config at the next init. A null config changes nothing and returns
     * INIT_CONFIG_NULL_ERROR.
     */
    public static AdError2 applyInitConfig(AdProto initConfig) {
        if (null != initConfig.config) {
            AdStore.adConfig = initConfig.config;
            //保存到本地
            ConfigEntity entity = new ConfigEntity();
            entity.appId = AppConfig.instance.appId;
            entity.updateTime = System.currentTimeMillis();
            entity.data = MessageNano.toByteArray(initConfig.config);
            if (null != AdStore.adConfig && null != AdStore.adConfig.strategy) {
                // The strategy version is saved only when the config carries a strategy.
                DbStore.save("t_s", AdStore.adConfig.strategy.version);
            }
            CacheDao.getInstance().saveConfig(entity);
            if (0 == initConfig.config.code) {
                InitManager.initAdapters();
                return null;
            } else {
                applyConfigStatus(initConfig.config.code);
                String desc = ErrorConstant.INIT_CONFIG_STATUS_ERROR.getMsg();
                return new AdError2(ErrorConstant.INIT_CONFIG_STATUS_ERROR.getCodeString(), desc, initConfig.config.code + "");
            }
        } else {
            return new AdError2(ErrorConstant.INIT_CONFIG_NULL_ERROR);
        }
    }

    private static void loadMaterials() {
        // Runs only when both cacheSeconds and cacheCount are positive. The cutoff is the current
        // time minus that many seconds: with cacheSeconds 3600 at time T, loadTime is T minus
        // 3,600,000 ms. The long literal keeps the product in long arithmetic. An empty result
        // keeps the previous materialCache.
        if (AdStore.adConfig.cacheSeconds > 0 && AdStore.adConfig.cacheCount > 0) {
            long loadTime = System.currentTimeMillis() - AdStore.adConfig.cacheSeconds * 1000L;
            Map<String, MaterialEntity> entities = CacheDao.getInstance().loadMaterials(loadTime, AdStore.adConfig.cacheCount);
            if (null != entities && !entities.isEmpty()) {
                AdStore.materialCache = entities;
            }
        }
    }


    public static void init() {
        //加载本地保存的app参数
        loadAppParams();
        //加载本地配置
        loadLocalConfig();

        // clearExpired runs before loadLocalBeans, so the beans loaded into memory are those left
        // after it.
        CacheDao.getInstance().clearExpired();
        // 加载缓存到内存
        loadLocalBeans();

        if (LogUtils.debug && LogUtils.prettyPrint) {
            LogUtils.printDetail("CacheConfig：initResponse:", AdStore.describe());
        }

        // This background load reads the adConfig that loadLocalConfig has just set.
        ThreadScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                refreshMaterials();
            }
        });
    }

    /**
     * Adapters are initialised only for a saved config with code 0. A missing entity, missing data
     * or any exception, including a parse failure, falls back to applyConfigStatus(0).
     */
    private static void loadLocalConfig() {
        try {
            // 加载配置
            ConfigEntity entity = CacheDao.getInstance().loadConfig();
            if (null != entity) {
                // 加载保存的配置
                if (null != entity.data) {
                    AdConfigProto config = AdProto.AdConfigProto.parseFrom(entity.data);
                    if (0 == config.code) {
                        AdStore.adConfig = config;
                        InitManager.initAdapters();
                    } else {
                        //异常状态配置
                        applyConfigStatus(config.code);
                    }
                } else {
                    applyConfigStatus(0);
                }
            } else {
                applyConfigStatus(0);
            }
        } catch (Exception e) {
            LogUtils.printException(e);
            applyConfigStatus(0);
        }
    }

    private static void loadLocalBeans() {
        // Each bean is put inside its own try, so one failure does not stop the rest. A later bean
        // with the same slotId overwrites an earlier one.
        List<CacheBean> beans = CacheDao.getInstance().loadCacheBeans();
        if (null != beans && !beans.isEmpty()) {
            for (CacheBean bean : beans) {
                try {
                    AdStore.cacheBeans.put(bean.slotId, bean);
                } catch (Exception e) {
                    LogUtils.printException(e);
                }
            }
        }
    }

    /**
     * Reads the preference file and key that cacheAppParams writes. A missing or empty value
     * leaves AdStore.appParams unchanged.
     */
    public static void loadAppParams() {
        String appParams = SpUtils.getString("umt_params", "umt_p_a_i_" + AppConfig.instance.appId);
        if (!TextUtils.isEmpty(appParams)) {
            AdStore.appParams.put(AppConfig.instance.appId, appParams);
        }
    }

}
