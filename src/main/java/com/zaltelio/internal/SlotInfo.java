package com.zaltelio.internal;

import org.json.JSONObject;

/**
 * One source of a UMN slot as the ad server sends it: which custom adapter loads it, with which
 * network app id and slot id, whether it bids, and its fixed price when it does not.
 */
public class SlotInfo {
    public String appId;
    public String slotId;
    /**
     * The bid flag under both names the adapters read; 1 marks a bidding source. Both always hold
     * the same value.
     */
    public int biddingType;
    public int bidType;
    /**
     * Class name of the custom adapter that loads this source.
     */
    public String adapter;
    /**
     * The price of a non-bidding source, in the unit of the bidding ecpm (cents).
     */
    public int price;

    public SlotInfo(JSONObject source) {
        appId = source.optString("appId");
        slotId = source.optString("slotId");
        biddingType = bidType = source.optInt("bidType");
        adapter = source.optString("adapter");
        price = source.optInt("price");
    }
}
