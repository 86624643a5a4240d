/*
 * Forwards Kuaishou interstitial interaction events to the owning KsInterstitialAdapter's logging
 * and callback methods. Clicks and shows map to callAdClick and callAdShow, and both close paths
 * map to callAdDismiss. A video error becomes a show error, while video start, end and skip are
 * only logged.
 */
package com.lantedex.network.kuaishou;

import com.kwad.sdk.api.KsInterstitialAd;
import com.lantedex.constant.ErrorConstant;

class KsInterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {

    final KsInterstitialAdapter adapter;

    KsInterstitialInteractionListener(KsInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        adapter.showLog(KsInterstitialAdapter.TAG, "onAdClicked");
        adapter.callAdClick();
    }

    @Override
    public void onAdShow() {
        adapter.showLog(KsInterstitialAdapter.TAG, "onAdShow");
        adapter.callAdShow();
    }

    @Override
    public void onAdClosed() {
        adapter.showLog(KsInterstitialAdapter.TAG, "onAdClosed");
        // onAdClosed and onPageDismiss both forward to callAdDismiss.
        adapter.callAdDismiss();
    }

    @Override
    public void onPageDismiss() {
        adapter.showLog(KsInterstitialAdapter.TAG, "--onPageDismiss");
        adapter.callAdDismiss();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        adapter.showLog(KsInterstitialAdapter.TAG, "onVideoPlayError code:" + code);
        // The error code becomes a string, and the message is the generic ADN_SHOW_FAIL text; the
        // extra value is logged nowhere and dropped.
        adapter.callAdShowError(String.valueOf(code), ErrorConstant.ADN_SHOW_FAIL.getMsg());
    }

    @Override
    public void onVideoPlayEnd() {
        adapter.showLog(KsInterstitialAdapter.TAG, "onVideoPlayEnd:");
    }

    @Override
    public void onVideoPlayStart() {
        adapter.showLog(KsInterstitialAdapter.TAG, "onVideoPlayStart");
    }

    @Override
    public void onSkippedAd() {
        adapter.showLog(KsInterstitialAdapter.TAG, "onSkippedAd");
    }
}
