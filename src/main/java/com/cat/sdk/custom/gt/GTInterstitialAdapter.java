/*
 * Loads and shows an AdGain interstitial for the mediation layer. load resolves the slot id and
 * app id the same way as the feed adapter and creates an InterstitialAd. That ad's listener maps
 * SDK events to the base adapter callbacks. The status field becomes 1 once the ad is cached;
 * isReady reads it, and the load-error handler uses it to choose between a cache failure and a
 * load failure. show and destroy act only on a non-null InterstitialAd.
 */
package com.cat.sdk.custom.gt;

import android.app.Activity;
import android.content.Context;

import com.adgain.sdk.AdGainSdk;
import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.AdRequest;
import com.adgain.sdk.api.InterstitialAd;
import com.adgain.sdk.api.InterstitialAdListener;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

import org.json.JSONObject;

public class GTInterstitialAdapter extends UMTCustomInterstitialAdapter {
    private String     tag = "GTInterstitialAdapter";

    private InterstitialAd interstitialAd;
    /**
     * Holds 0 until onInterstitialAdLoadCached sets it to 1.
     */
    private int status;

    @Override
    public void load(final Context context, UMTAdConfig umtAdConfig, final UMTAdnServerConfig umtAdnServerConfig) {
        String slotId = umtAdnServerConfig.getAdnSlotId();
        String gt_app_id = AdGainSdk.getInstance().getAppId();
        try {
            JSONObject jsonObject = new JSONObject(umtAdnServerConfig.getServerCustomConfig());
            // Parse failure keeps the adn slot id and the SDK app id, and also skips the
            // stored-app-id lookup below.
            slotId = jsonObject.getString("slot_id");

            gt_app_id = SpUtils.getSpString(context, "gt_app_id", gt_app_id);
        } catch (Exception e) {

        }
        DeveloperLog.LogE(tag, "load slot_id=" + slotId + ",app_id=" + gt_app_id);
        AdRequest adRequest = new AdRequest.Builder().setAppId(gt_app_id).setCodeId(slotId)
                .setExtOption(null)
                .build();
        interstitialAd = new InterstitialAd(adRequest, new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadError(AdError adError) {
                DeveloperLog.LogE(tag, "onRewardAdLoadError= error=" + adError);
                // An error after caching is reported as a cache failure with code "0"; before
                // caching, it is a load failure with code "1". In both cases the message is the
                // AdError's string form.
                if(status==1){
                    callAdCacheFail("0",""+adError);
                }else{
                    callLoadFail("1",""+adError);
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess() {
                DeveloperLog.LogE(tag, "onInterstitialAdLoadSuccess");
                callAdDataLoadSucc();
            }

            @Override
            public void onInterstitialAdLoadCached() {
                DeveloperLog.LogE(tag, "onInterstitialAdLoadCached");
                // status is set first, so isReady returns ADN_READY by the time the cache
                // callbacks below run.
                status = 1;
                int price = 0;
                try {
                    // If getBidPrice throws, price stays 0.
                    price = interstitialAd.getBidPrice();
                } catch (Exception e) {

                }
                // Bidding type 1 passes the price on; any other type uses the no-price callback.
                // For example, type 1 with a failing getBidPrice gives callAdCacheSucc(0).
                if (umtAdnServerConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }

            }

            @Override
            public void onInterstitialAdShow() {
                DeveloperLog.LogE(tag, "onInterstitialAdShow");
                callAdShow();
            }

            // The end of playback is only logged and is not forwarded to the base adapter.
            @Override
            public void onInterstitialAdPlayEnd() {
                //视频播放完毕
                DeveloperLog.LogE(tag, "onInterstitialAdPLayEnd");
            }

            @Override
            public void onInterstitialAdClick() {
                DeveloperLog.LogE(tag, "onInterstitialAdClick");
                callAdClick();
            }

            @Override
            public void onInterstitialAdClosed() {
                DeveloperLog.LogE(tag, "onInterstitialAdClosed");
                callAdDismiss();
            }

            @Override
            public void onInterstitialAdShowError(AdError adError) {
                DeveloperLog.LogE(tag, "onInterstitialAdShowError error=" + adError);
                // Show errors always carry code "0".
                callAdShowError("0", "" + adError);
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }


    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            // Does nothing if the ad was never loaded or has been destroyed.
            interstitialAd.showAd(activity);
        }
    }
    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroyAd();
            interstitialAd = null;
        }
    }

}
