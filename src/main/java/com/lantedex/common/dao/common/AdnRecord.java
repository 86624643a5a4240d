package com.lantedex.common.dao.common;

/**
 * A row of the adninfo table: one network's serialized slot info for one app.
 */
public class AdnRecord {
    public String appId;
    public String appAdnId;
    public byte[] adnInfo;
    public long timestamp;
}
