package com.lantedex.common.dao.config;

/**
 * The app's stored init config: a serialized AdConfigProto.
 */
public class ConfigEntity {
    public String appId;
    public long updateTime;
    public byte[] data;
}
