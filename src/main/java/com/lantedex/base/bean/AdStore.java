package com.lantedex.base.bean;

import com.lantedex.base.nano.AdProto;
import com.lantedex.base.nano.AdProto.AdRequestProto.AdSlotInfoProto;
import com.lantedex.common.dao.material.MaterialEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What UMT holds in memory: the app's config, the slots' strategies, the app params and the
 * networks' slot infos. adnInfoMap and adnSlotInfos are one map.
 */
public class AdStore {

    public static AdProto.AdConfigProto adConfig;

    /**
     * Nothing sets it: it stays null, so the refresh interval is 600 s.
     */
    public static GlobalSetting globalSetting;

    public static Map<String, CacheBean> cacheBeans = new ConcurrentHashMap<>();

    public static Map<String, String> appParams = new ConcurrentHashMap<>();

    /**
     * Keyed by appId + appAdnId.
     */
    public static Map<String, AdSlotInfoProto> adnSlotInfos = new ConcurrentHashMap<>();

    public static Map<String, AdSlotInfoProto> adnInfoMap = adnSlotInfos;

    public static Map<String, MaterialEntity> materialCache = new ConcurrentHashMap<>();

    public static class GlobalSetting {
        /**
         * Seconds between two refreshes of the strategies.
         */
        public int refreshInterval = 600;
    }

    public static String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append("adConfig: ").append(adConfig);
        builder.append("\nappParams: ").append(appParams);
        builder.append("\nadnSlotInfos: ").append(adnSlotInfos.keySet());
        for (CacheBean bean : cacheBeans.values()) {
            builder.append("\nslot ").append(bean.slotId).append(" version ").append(bean.version).append(": ").append(bean.content);
        }
        return builder.toString();
    }
}
