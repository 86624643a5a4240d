/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.core;

public interface IMultiAdRequest {
    /** Requests the ad; the answer goes to the param's load listener later on the main thread. */
    void invokeADV(AdRequestParam param);
}
