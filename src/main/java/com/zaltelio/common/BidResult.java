package com.zaltelio.common;

/**
 * The auction outcome in the form every custom adapter's notifyWin / notifyLoss takes.
 */
public class BidResult extends BiddingResult {
}
