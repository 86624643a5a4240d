package com.lantedex.common.request;

import com.lantedex.base.nano.AdProto.AdRequestProto.AdSlotInfoProto;
import com.lantedex.constant.AdapterRegistry;

/**
 * One network's request inside one UMT request.
 */
public class AdnRequestConfig {

    /**
     * The network's entry in the slot's strategy.
     */
    public Slot slot;

    /**
     * The network's app-level config, from AdStore.adnSlotInfos.
     */
    public AdSlotInfoProto slotInfo;

    public AdapterRegistry.AdapterInfo adapterInfo;

    public RequestInfo requestInfo = new RequestInfo();

    public VersionInfo versionInfo = new VersionInfo();

    public static class Slot {
        /**
         * Key of the network's slot info (AdStore.adnSlotInfos holds it under appId + appAdnId).
         */
        public String appAdnId;
        public String adnSlotId;
        /**
         * 1 bidding, 2 fixed price.
         */
        public int biddingType;
        public long price;
        public int renderType;
        public String serverCustomConfig = "";
        /**
         * Ms the network may take; 0 leaves it to the request's total time.
         */
        public int tolerateTimeOut;
    }

    public static class RequestInfo {
        public int tolerateTimeOut;
        public String umtRequestId;
        public long bidFloorPrice;
    }

    public static class VersionInfo {
        public String ecpm;
        public String sdkVersion;
        public String adapterVersion;
    }
}
