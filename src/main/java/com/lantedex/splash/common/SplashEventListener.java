package com.lantedex.splash.common;

import com.lantedex.base.bean.AdError2;
import com.lantedex.common.interfaces.IAdnBridge;

/**
 * Show-phase events of the splash adapter that is being shown.
 */
public interface SplashEventListener {

    void onAdClick(IAdnBridge info);

    void onAdDismiss(IAdnBridge info);

    void onAdShow(IAdnBridge info);

    void onAdShowError(IAdnBridge info, AdError2 error);
}
