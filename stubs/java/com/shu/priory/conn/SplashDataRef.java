/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory.conn;

import standin.StandIn;

public class SplashDataRef {
    private final String slotId;

    public SplashDataRef(String slotId) {
        this.slotId = slotId;
    }

    /** In yuan: the slot id's price is in cents. */
    public double getPrice() {
        return StandIn.price(slotId) / 100.0;
    }

    public void onBiddingFailure(int code, String info) {
    }

    public void onBiddingSuccess() {
    }
}
