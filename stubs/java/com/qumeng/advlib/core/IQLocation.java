/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.core;

/** A location the app may hand over; the stand-in reads none. */
public interface IQLocation {
}
