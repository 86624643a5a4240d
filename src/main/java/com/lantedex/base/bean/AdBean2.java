package com.lantedex.base.bean;

import java.util.Map;

/**
 * The ad bean handed to the app: the winning network's eCPM and extra data.
 */
public class AdBean2 {

    private long ecpm;

    private Map<String, Object> extraData;

    public long getEcpm() {
        return ecpm;
    }

    public void setEcpm(long ecpm) {
        this.ecpm = ecpm;
    }

    public long getPrice() {
        return ecpm;
    }

    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }
}
