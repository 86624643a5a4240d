package com.lantedex.base.bean;

import com.lantedex.base.nano.AdProto.AdRequestProto.AdItemProto;

/**
 * One cached slot strategy, also a row of the cache table.
 */
public class CacheBean {

    public String slotId;

    public int version;

    public String content;

    public AdItemProto adInfo;

    public long updateTime;

    public String cacheKey;
}
