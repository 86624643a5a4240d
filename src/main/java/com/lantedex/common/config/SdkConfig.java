/*
 * Holds the SDK's fixed version string and a switchable environment, online by default.
 */
package com.lantedex.common.config;

/**
 * sdk 配置参数
 */

public class SdkConfig {


    public enum Environment {
        TEST,
        ONLINE
    }

    public static final String SDK_VERSION = "1.3.0";
    public static Environment environment = Environment.ONLINE;


}
