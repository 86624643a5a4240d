package com.lantedex.api.bean;

/**
 * The events the splash, reward and interstitial ads share, called on the main thread; T is the
 * format's ad.
 */
public interface UMTAdListener<T> {

    void onAdLoaded(T ad);

    void onAdShow(T ad);

    void onAdClick(T ad);

    void onAdDismiss(T ad);

    void onError(UMTErrorInfo error);
}
