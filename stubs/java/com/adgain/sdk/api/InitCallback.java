/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

public interface InitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
