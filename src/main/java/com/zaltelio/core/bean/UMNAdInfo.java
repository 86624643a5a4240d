package com.zaltelio.core.bean;

import com.zaltelio.internal.AdLoadConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The load result of one source, and the winner's as the app gets it.
 */
public class UMNAdInfo {
    /**
     * Extras handed on with the loaded ad: the winning source's network (its adapter's package
     * name, e.g. ifly) as platform_name and its slot id as platform_slot_id, the names UMT reads.
     */
    public Map<String, Object> extraMap = new HashMap<>();
    /**
     * The price this source takes into the auction (cents): its bidding ecpm when it bids, else
     * its configured price.
     */
    public int ecpm;
    private int biddingEcpm;
    private final AdLoadConfig baseAdConfig;

    public UMNAdInfo(AdLoadConfig baseAdConfig) {
        this.baseAdConfig = baseAdConfig;
    }

    public AdLoadConfig getBaseAdConfig() {
        return baseAdConfig;
    }

    public void setBiddingEcpm(int biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
    }

    public int getBiddingEcpm() {
        return biddingEcpm;
    }

    /**
     * The ecpm as text, "0" before a source has won.
     */
    public String getEcpm() {
        return String.valueOf(ecpm);
    }
}
