package com.lantedex.common;

import com.lantedex.base.bean.AdError2;
import com.lantedex.common.interfaces.IAdnBridge;

/**
 * Load results of one request. Failures raised outside the networks arrive through
 * onCallbackNoAdError and go on to the implementer's onNoAdError.
 */
public abstract class AdCacheListener {

    public abstract void onAdCacheSuccess(IAdnBridge info);

    public abstract void onNoAdError(IAdnBridge info, AdError2 error);

    public abstract void onTimeout();

    public void onCallbackNoAdError(IAdnBridge info, AdError2 error) {
        onNoAdError(info, error);
    }
}
