/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory.listener;

public interface IFLYNativeShakedListener {
    void onAdShaked();
}
