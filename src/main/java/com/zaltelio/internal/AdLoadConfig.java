package com.zaltelio.internal;

import com.zaltelio.core.common.BaseDevConfig;

/**
 * What a custom adapter gets for one load. The adapters read the slot under five names; all five
 * hold the same SlotInfo.
 */
public class AdLoadConfig {
    public SlotInfo slotInfo;
    public SlotInfo slotConfig;
    public SlotInfo config;
    public SlotInfo settings;
    public SlotInfo slot;
    /**
     * The params the app's request was built with, e.g. UMNInterstitalParams.
     */
    public BaseDevConfig devConfig;

    public AdLoadConfig(SlotInfo slotInfo, BaseDevConfig devConfig) {
        this.slotInfo = slotConfig = config = settings = slot = slotInfo;
        this.devConfig = devConfig;
    }
}
