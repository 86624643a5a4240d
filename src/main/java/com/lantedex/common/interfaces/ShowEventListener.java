package com.lantedex.common.interfaces;

import com.lantedex.base.bean.AdError2;

/**
 * Show-phase events of the splash, reward or interstitial adapter that is being shown.
 */
public interface ShowEventListener {

    void onAdClick(IAdnBridge info);

    void onAdDismiss(IAdnBridge info);

    void onAdShow(IAdnBridge info);

    void onAdShowError(IAdnBridge info, AdError2 error);
}
