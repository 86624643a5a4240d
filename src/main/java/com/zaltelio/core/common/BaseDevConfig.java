package com.zaltelio.core.common;

/**
 * Base of the params an app builds a UMN ad with.
 */
public class BaseDevConfig {
    /**
     * The UMN slot whose sources are loaded.
     */
    public String slotId;
}
