/*
 * Exposes the internal BiddingResult in the common package, adding no members.
 */
package com.zaltelio.common;

public class BiddingResult extends com.zaltelio.internal.BiddingResult {
}
