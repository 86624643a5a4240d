package com.lantedex.base.bean;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnErrorInfo;
import com.lantedex.common.request.AdnRequestConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state of one UMT ad request. The nested objects are never null.
 */
public class AdBean {

    public String requestId;

    public String slotId;

    public UMTAdConfig adConfig;

    /**
     * How long a loaded ad stays usable, in ms.
     */
    public long cacheDuration;

    public CacheBean cacheBean;

    public boolean isTimeout;

    public Store store = new Store();

    public AdData adData = new AdData();

    public TypeInfo typeInfo = new TypeInfo();

    public TimeInfo timeInfo = new TimeInfo();

    public ErrorRecord errorRecord = new ErrorRecord();

    public static class Store {
        public long loadTime;
    }

    /**
     * The slot's strategy, filled by RequestValidator from cacheBean.content.
     */
    public static class AdData {
        public Slot slot = new Slot();
        public List<AdnRequestConfig.Slot> networks = new CopyOnWriteArrayList<>();
    }

    public static class Slot {
        public long floorPrice;
        public int muteStatus;
        public int videoPlayNetType;
    }

    public static class TypeInfo {
        /**
         * 1 splash, 2 feed, 3 reward, 5 interstitial.
         */
        public int adapterType;
    }

    public static class TimeInfo {
        public long adnLoadTime;
    }

    public static class ErrorRecord {
        public List<AdnErrorInfo> adnErrorInfos = new CopyOnWriteArrayList<>();
    }
}
