/*
 * Read-only snapshot of an ad network's server-side settings for one request. The values are
 * copied once from an AdnRequestConfig's slot, slotInfo, adapterInfo and requestInfo, so later
 * changes to that config do not show here.
 */
package com.lantedex.api.custom;

import com.lantedex.common.request.AdnRequestConfig;

/**
 * 取后台返回的初始化配置相关
 */
public class UMTAdnServerConfig {

    private final String adnSlotId;

    private final String adnAppId;

    private final String adnName;

    private final String umtRequestId;

    private final int biddingType;

    private final int tolerateTimeOut;

    private final String serverCustomConfig;

    private final long adnId;

    private final int renderType;

    private final long bidFloorPrice;

    /**
     * All four parts of adnRequestConfig are dereferenced, so each must be non-null, including
     * adapterInfo, which AdnRegistry.findAdapter assigns before it creates an adapter.
     */
    public UMTAdnServerConfig(AdnRequestConfig adnRequestConfig) {

        renderType = adnRequestConfig.slot.renderType;

        adnAppId = adnRequestConfig.slotInfo.adnAppId;

        // The name is taken from the adapter's app key, not from a separate name field.
        adnName = adnRequestConfig.adapterInfo.getAppKey();

        adnSlotId = adnRequestConfig.slot.adnSlotId;

        biddingType = adnRequestConfig.slot.biddingType;

        serverCustomConfig = adnRequestConfig.slot.serverCustomConfig;

        adnId = adnRequestConfig.slotInfo.adnId;

        tolerateTimeOut = adnRequestConfig.requestInfo.tolerateTimeOut;

        umtRequestId = adnRequestConfig.requestInfo.umtRequestId;

        bidFloorPrice = adnRequestConfig.requestInfo.bidFloorPrice;
    }

    /**
     * 广告源appId
     */
    public String getAdnAppId() {
        return adnAppId;
    }

    public long getAdnId() {
        return adnId;
    }

    /**
     * 广告源名称
     */
    public String getAdnName() {
        return adnName;
    }

    /**
     * 获取广告源广告位ID
     */
    public String getAdnSlotId() {
        return adnSlotId;
    }


    public long getBidFloorPrice() {
        return bidFloorPrice;
    }

    /**
     * 获取广告位竞价类型, 1:竞价， 2:非竞价
     */
    public int getBiddingType() {
        return biddingType;
    }

    /**
     * 广告源渲染类型
     */
    public int getRenderType() {
        return renderType;
    }

    /**
     * A missing custom config comes back as an empty string, never null.
     */
    public String getServerCustomConfig() {
        return serverCustomConfig == null ? "" : serverCustomConfig;
    }

    /**
     * 获取允许请求的超时时间
     */
    public int getTolerateTimeOut() {
        return tolerateTimeOut;
    }

    /**
     * 获取请求的唯一ID
     */
    public String getUmtRequestId() {
        return umtRequestId;
    }
}
