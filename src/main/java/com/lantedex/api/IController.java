package com.lantedex.api;

import android.content.Context;

import com.lantedex.base.bean.AdBean;
import com.lantedex.common.AdCacheListener;
import com.lantedex.common.interfaces.IAdnBridge;

/**
 * Loads the networks of one request and picks the winner. Implemented by
 * com.lantedex.core.api.ControlImpl, which BaseAdLoader creates by name.
 */
public interface IController {

    void requestAdNetwork(Context context, AdBean ad, AdCacheListener listener);

    /**
     * The best network that has succeeded so far, or null. With checkReady, a network whose ad is
     * no longer ready is passed over.
     */
    IAdnBridge bid(boolean checkReady);
}
