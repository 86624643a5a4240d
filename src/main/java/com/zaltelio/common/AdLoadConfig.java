/*
 * Public subclass of the internal load config; the constructor passes both arguments straight
 * through.
 */
package com.zaltelio.common;

import com.zaltelio.core.common.BaseDevConfig;
import com.zaltelio.internal.SlotInfo;

public class AdLoadConfig extends com.zaltelio.internal.AdLoadConfig {
    public AdLoadConfig(SlotInfo slotInfo, BaseDevConfig devConfig) {
        super(slotInfo, devConfig);
    }
}
