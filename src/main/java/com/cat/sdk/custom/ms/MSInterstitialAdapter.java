/*
 * Loads and shows interstitial ads from the ad network SDK. load resolves the slot id, builds a
 * muted single-ad slot and starts an InterstitialAdLoader. onAdReady stores the ad, sets status to
 * 1 and reports cache success, with a price or without one. It also connects click, exposure and
 * close to the base callbacks. isReady reads status, show uses the stored ad directly, and destroy
 * releases the loader and drops the ad reference.
 */
package com.cat.sdk.custom.ms;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdEventListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

import org.json.JSONObject;

public class MSInterstitialAdapter extends UMTCustomInterstitialAdapter {

    private String tag = "MSInterstitialAdapter";
    /**
     * Stays 0 until an ad arrives in onAdReady, then becomes 1. It answers isReady and tells
     * onAdError whether a failure is a cache failure or a load failure.
     */
    private int status;
    private InterstitialAd adInterstitialAd;
    private InterstitialAdLoader adInterstitialAdLoader;

    /**
     * 此处媒体需要完成自己的广告请求加载
     *
     * @param adConfig 插屏加载参数
     */
    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig customConfig) {
        // The server slot id is the fallback; a "slot_id" in the custom JSON overrides it, and a
        // parse failure keeps the fallback.
        String slot_id = customConfig.getAdnSlotId();
        try {
            JSONObject object = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = object.getString("slot_id");

        } catch (Exception e) {

        }
        DeveloperLog.LogE(tag, "load slot_id=" + slot_id);
        MsAdSlot msAdSlot = new MsAdSlot.Builder()
                .setPid(slot_id)
                .setFetchCount(1)
                .setVideoMute(true)
                .build();
        InterstitialAdEventListener adEventListener = new InterstitialAdEventListener() {

            @Override
            public void onAdError(AdErrorInfo adErrorInfo) {

                DeveloperLog.LogE(tag, "onAdError:i=" + 0 + "&s=" + adErrorInfo);
                // An error after onAdReady is reported as a cache failure with code "0"; an error
                // before it is reported as a load failure with code "1".
                if (status == 1) {
                    callAdCacheFail("0", "" + adErrorInfo);
                } else {
                    callLoadFail("1", "" + adErrorInfo);
                }
            }


            @Override
            public void onAdReady(InterstitialAd interstitialAd) {
                DeveloperLog.LogE(tag, "onAdReady");
                adInterstitialAd = interstitialAd;
                status = 1;
                // The eCPM arrives as a string. A null value or a non-integer such as "12.5" makes
                // parseInt throw, so the price stays 0.
                int price = 0;
                try {
                    price = Integer.parseInt(interstitialAd.getData().getEcpm());
                } catch (Exception e) {

                }
                // Bidding type 1 passes the parsed price along with cache success; any other type
                // reports success without a price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }
                adInterstitialAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        DeveloperLog.LogE(tag, "onAdClicked");
                        callAdClick();
                    }

                    @Override
                    public void onAdExposure() {
                        DeveloperLog.LogE(tag, "onAdExposure");
                        callAdShow();
                    }

                    @Override
                    public void onAdClosed() {
                        DeveloperLog.LogE(tag, "onAdClosed");
                        callAdDismiss();
                    }
                });
            }
        };

        // The context must be an Activity here, otherwise the cast throws ClassCastException
        // before any load starts.
        adInterstitialAdLoader = new InterstitialAdLoader((Activity) context, msAdSlot, adEventListener);
        adInterstitialAdLoader.loadAd();

    }


    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    /**
     * 广告缓存完成且没过期的情况下可直接show
     * 由媒介触发
     *
     * @param activity 上下文
     */
    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        // This needs onAdReady to have stored the ad first; before that, or after destroy, the
        // field is null.
        adInterstitialAd.showAd(activity);
    }

    @Override
    public void destroy() {
        if (adInterstitialAdLoader != null) {
            adInterstitialAdLoader.destroy();
            adInterstitialAdLoader = null;
        }
        if (adInterstitialAd != null) {
            adInterstitialAd = null;
        }
    }
}
