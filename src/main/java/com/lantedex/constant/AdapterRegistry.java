/*
 * Maps ad network ids from slot infos to AdapterInfo records, which hold an init class name and an
 * SDK class name as strings, in a static map keyed by id. register is called by
 * CacheConfigManager.cacheAdnConfigs for each slot info. Ids 1 through 12 get fixed class-name
 * pairs from the static fields. Other ids are registered only when the slot supplies its own init
 * class. getAdapter returns null for any id that was never registered. The map is a plain HashMap
 * with no synchronization.
 */
package com.lantedex.constant;

import android.text.TextUtils;

import com.lantedex.base.nano.AdProto.AdRequestProto.AdSlotInfoProto;

import java.util.HashMap;

public class AdapterRegistry {

    /**
     * Entries last for the life of the process. A later registration with the same id replaces the
     * earlier one, so the most recent appKey wins.
     */
    public static HashMap<Long, AdapterInfo> adapters = new HashMap<Long, AdapterInfo>();

    /**
     * Init class names for the built-in adapters, passed as initClass by register.
     */
    public static String adxInitClass = "com.lantedex.network.adx.AdxInitManager";
    public static String ksInitClass = "com.lantedex.network.kuaishou.KsInitManager";
    public static String ylhInitClass = "com.lantedex.network.ylh.YlhInitManager";
    public static String gromoreInitClass = "com.lantedex.network.gromore.GMInitManager";
    public static String baiduInitClass = "com.lantedex.network.baidu.BdInitManager";
    public static String qumengInitClass = "com.lantedex.network.qumeng.QMInitManager";
    public static String jingdongInitClass = "com.lantedex.network.jingdong.JDInitManager";
    public static String sigmobInitClass = "com.lantedex.network.sigmob.SigMobInitManager";
    public static String takuInitClass = "com.lantedex.network.taku.TakuInitManager";
    public static String csjInitClass = "com.lantedex.network.csj.CSJInitManager";
    public static String fancyInitClass = "com.lantedex.network.fancy.FancyInitManager";
    public static String meishuInitClass = "com.lantedex.network.meishu.MeiShuInitManager";
    public static String beiziInitClass = "com.lantedex.network.beizi.BeiZiInitManager";
    public static String wangmaiInitClass = "com.lantedex.network.wangmai.WangMaiInitManager";


    /**
     * SDK class names, passed as sdkClass by register.
     */
    public static String umnAdManagerClass = "com.zaltelio.core.api.UMNAdManager";
    public static String ksAdSdkClass = "com.kwad.sdk.api.KsAdSDK";
    public static String gdtAdSdkClass = "com.qq.e.comm.managers.GDTAdSdk";
    public static String ttAdSdkClass = "com.bytedance.sdk.openadsdk.TTAdSdk";
    public static String bdAdConfigClass = "com.baidu.mobads.sdk.api.BDAdConfig";
    public static String qumengAdManagerClass = "com.qumeng.advlib.api.AiClkAdManager";
    public static String jdYunSdkClass = "com.jd.ad.sdk.bl.initsdk.JADYunSdk";
    public static String windAdsClass = "com.sigmob.windad.WindAds";
    public static String atSdkClass = "com.anythink.core.api.ATSDK";
    public static String ttAdSdkAltClass = "com.bytedance.sdk.openadsdk.TTAdSdk";
    public static String ptgAdSdkClass = "com.ptg.adsdk.lib.PtgAdSdk";
    public static String meishuAdSdkClass = "com.meishu.sdk.core.AdSdk";
    public static String ampsSdkClass = "xyz.adscope.amps.AMPSSDK";
    public static String wmAdSdkClass = "com.ubix.wm.appsdkdex.WMAdSdk";


    public static AdapterInfo getAdapter(long adnId) {
        return adapters.get(adnId);
    }

    public static void register(AdSlotInfoProto info) {
        if (null != info) {
            // Switches on the decimal string of adnId. For example, adnId 5 becomes "5" and gets
            // initFirst true with sdkType 3. Ids 6 and 8 also get initFirst true, with sdkType 2,
            // and every other fixed id gets false and 2.
            switch (info.adnId + "") {
                case "1":
                    adapters.put(1L, new AdapterInfo(1L, info.appKey, adxInitClass, umnAdManagerClass, false, 2));
                    break;
                case "2":
                    adapters.put(2L, new AdapterInfo(2L, info.appKey, ylhInitClass, gdtAdSdkClass, false, 2));
                    break;
                case "3":
                    adapters.put(3L, new AdapterInfo(3L, info.appKey, ksInitClass, ksAdSdkClass, false, 2));
                    break;
                case "4":
                    adapters.put(4L, new AdapterInfo(4L, info.appKey, baiduInitClass, bdAdConfigClass, false, 2));
                    break;
                case "5":
                    adapters.put(5L, new AdapterInfo(5L, info.appKey, gromoreInitClass, ttAdSdkClass, true, 3));
                    break;
                case "6":
                    adapters.put(6L, new AdapterInfo(6L, info.appKey, csjInitClass, ttAdSdkAltClass, true, 2));
                    break;
                case "7":
                    adapters.put(7L, new AdapterInfo(7L, info.appKey, qumengInitClass, qumengAdManagerClass, false, 2));
                    break;
                case "8":
                    adapters.put(8L, new AdapterInfo(8L, info.appKey, takuInitClass, atSdkClass, true, 2));
                    break;
                case "9":
                    adapters.put(9L, new AdapterInfo(9L, info.appKey, fancyInitClass, ptgAdSdkClass, false, 2));
                    break;
                case "10":
                    adapters.put(10L, new AdapterInfo(10L, info.appKey, meishuInitClass, meishuAdSdkClass, false, 2));
                    break;
                case "11":
                    adapters.put(11L, new AdapterInfo(11L, info.appKey, beiziInitClass, ampsSdkClass, false, 2));
                    break;
                case "12":
                    adapters.put(12L, new AdapterInfo(12L, info.appKey, wangmaiInitClass, wmAdSdkClass, false, 2));
                    break;
                default:
                    //自定义adapter
                    if (info.initType == 2 && !TextUtils.isEmpty(info.initClass)) {
                        adapters.put(info.adnId, new AdapterInfo(info.adnId, info.appKey, info.initClass, "", false, 3).withPriority(2));
                    }
                    break;
            }
        }
    }


    /**
     * Plain holder with public, mutable fields. priority stays 1 unless withPriority is called.
     */
    public static class AdapterInfo {
        public long adnId;
        public String initClass;
        public String appKey;
        public String sdkClass;
        public boolean initFirst;
        public int sdkType;
        public int priority = 1;

        public AdapterInfo(long adnId, String appKey, String initClass, String sdkClass, boolean initFirst, int sdkType) {
            this.adnId = adnId;
            this.initClass = initClass;
            this.appKey = appKey;
            this.sdkClass = sdkClass;
            this.initFirst = initFirst;
            this.sdkType = sdkType;
        }

        /**
         * Returns the same instance, so the call can be chained onto the constructor as register
         * does.
         */
        public AdapterInfo withPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public String getInitClass() {
            return initClass;
        }

        public String getAppKey() {
            return appKey;
        }

        public int getSdkType() {
            return sdkType;
        }

        public long getAdnId() {
            return adnId;
        }

        public String getSdkClass() {
            return sdkClass;
        }

        public boolean isInitFirst() {
            return initFirst;
        }
    }

}
