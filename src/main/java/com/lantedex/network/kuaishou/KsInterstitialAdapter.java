/*
 * Loads one Kuaishou interstitial ad for a slot and shows it. load reports data success when the
 * request returns, then cache success or failure when the ad list arrives. It uses the inherited
 * status field to tell which stage an error belongs to. show derives the sound setting from the
 * mute status and hands off to showInterstitialAd, which attaches a
 * KsInterstitialInteractionListener before showing.
 */
package com.lantedex.network.kuaishou;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

import java.util.List;

public class KsInterstitialAdapter extends UMTCustomInterstitialAdapter {

    public static final String TAG = "KsInterstitialAdapter";
    private KsInterstitialAd interstitialAd;

    @Override
    public void load(Context context, UMTAdConfig umtAdConfig, UMTAdnServerConfig config) {
        //构建加载请求,并指定本次加载的类型为插屏广告
        KsScene.Builder builder = new KsScene.Builder(KsUtils.getLongValue(config.getAdnSlotId()))
                .adNum(1);

        KsAdSDK.getLoadManager().loadInterstitialAd(builder.build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int code, String msg) {
                showLoge(TAG, "onError code:" + code + " msg:" + msg);
                // A status of 1 means onRequestResult has already fired, so the error is reported
                // as a cache failure; before that point it is reported as a load failure.
                if (status == 1) {
                    callAdCacheFail(code + "", msg);
                } else {
                    callLoadFail(code + "", msg);
                }
            }

            @Override
            public void onRequestResult(int resultCode) {
                showLog(TAG, "onRequestResult");
                status = 1;
                callAdDataLoadSucc();
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                showLog(TAG, "onInterstitialAdLoad");
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept, so the SDK's list order decides which ad is
                    // shown.
                    interstitialAd = list.get(0);
                    reportMaterial(KsUtils.createMaterialInfo(interstitialAd));
                    // With bidding type 1 the ad's eCPM accompanies the cache success; with any
                    // other type no price is sent.
                    if (config.getBiddingType() == 1) {
                        callAdCacheSucc(interstitialAd.getECPM());
                    } else {
                        callAdCacheSucc();
                    }
                } else {
                    // A null or empty list counts as a cache failure with the generic
                    // ADN_LOAD_CACHE_FAIL code and message.
                    callAdCacheFail(ErrorConstant.ADN_LOAD_CACHE_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_CACHE_FAIL.getMsg());
                }
            }
        });
    }

    @Override
    public AdnReadyStatus isReady() {
        // Ready as soon as an ad has been stored; whether it was already shown is not checked.
        return interstitialAd != null ? AdnReadyStatus.ADN_READY : AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void show(Activity activity) {
        showLog(TAG, "show");

        // 是否静音
        boolean isVideoSoundEnable = getMuteStatus() == 3;

        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(isVideoSoundEnable)
                .build();
        showInterstitialAd(activity, videoPlayConfig);
    }

    private void showInterstitialAd(Activity activity, KsVideoPlayConfig ksVideoPlayConfig) {
        // The listener is set before showing so that show and click events are caught.
        // interstitialAd must already have been set by a successful load.
        interstitialAd.setAdInteractionListener(new KsInterstitialInteractionListener(this));
        interstitialAd.showInterstitialAd(activity, ksVideoPlayConfig);
    }

    @Override
    public void destroy() {

    }

}
