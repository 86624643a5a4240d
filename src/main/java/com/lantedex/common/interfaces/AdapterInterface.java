/*
 * Contract for loading one slot's interstitial ad, with the outcome reported through the given
 * listener.
 */
package com.lantedex.common.interfaces;

import android.content.Context;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTInterstitialAdListener;
import com.lantedex.base.bean.AdBean;

public interface AdapterInterface {

    void loadInterstitialAd(Context context, UMTAdConfig config, AdBean ad, UMTInterstitialAdListener listener);
}
