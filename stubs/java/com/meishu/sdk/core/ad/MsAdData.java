/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad;

import standin.StandIn;

/** The ad's data: its price, from the slot id. */
public class MsAdData {
    private final int price;

    public MsAdData(String pid) {
        price = StandIn.price(pid);
    }

    public String getEcpm() {
        return String.valueOf(price);
    }

    public long getPrice() {
        return price;
    }
}
