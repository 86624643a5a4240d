package com.lantedex.interstitial.common;

import com.lantedex.common.interfaces.ShowEventListener;

/**
 * Show-phase events of the interstitial adapter that is being shown.
 */
public interface InterstitialEventListener extends ShowEventListener {
}
