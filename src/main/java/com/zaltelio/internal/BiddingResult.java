package com.zaltelio.internal;

import com.zaltelio.core.bean.UMNAdInfo;

/**
 * The outcome of one UMN auction, told to every loaded source. Prices are in the unit of the
 * bidding ecpm (cents).
 */
public class BiddingResult {
    public UMNAdInfo winner;
    public double winPrice;
    /**
     * When set, winPrice is the price that won; otherwise the winner's ecpm is.
     */
    public boolean useWinPrice;
}
