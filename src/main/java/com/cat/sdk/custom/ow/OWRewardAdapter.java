/*
 * Adapts the network's rewarded video ad to the mediation framework. load creates the SDK ad with
 * a listener that maps SDK events to base-class callbacks. Ready sets status and reports the cache
 * result, display also signals video start, and errors become cache or load failures depending on
 * status. isReady reads status, and show and destroy use the ad that load created.
 */
package com.cat.sdk.custom.ow;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardAdapter extends UMTCustomRewardAdapter {
   private String TAG = "OWRewardAdapter";
   private OWRewardedAd owRewardedAd;
   /**
    * Stays 0 until onAdReady sets it to 1, and isReady treats only 1 as ready.
    */
   private int status;


    @Override
    public void load(Context context, UMTAdConfig config, final UMTAdnServerConfig customConfig) {
        OWRewardedAdListener listener = new OWRewardedAdListener() {
            @Override
            public void onAdReady() {
                DeveloperLog.LogE(TAG, "onAdReady");
                status = 1;

                int price = 0;
                try {
                    DeveloperLog.LogE(TAG, "onAdReady");
                    // If getEcpm throws, price stays 0, and it is reported only when the bidding
                    // type is 1.
                    price = owRewardedAd.getEcpm();

                } catch (Exception ignored) {

                }

                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }

            }

            @Override
            public void onAdShow(String placementId) {
                DeveloperLog.LogE(TAG, "onAdShow");
                callAdShow();

                // The video is treated as started as soon as the ad is displayed, right after
                // callAdShow.
                callVideoStart();
            }

            @Override
            public void onAdClick(String placementId) {
                DeveloperLog.LogE(TAG, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdClose(String placementId, OnewayAdCloseType closeType) {
                DeveloperLog.LogE(TAG, "onAdClose");
                callAdDismiss();
            }

            @Override
            public void onAdFinish(String placementId, OnewayAdCloseType closeType, String playedDurationInSecond) {
                DeveloperLog.LogE(TAG, "onAdFinish");
                // The reward is verified, and the video reported complete, only when it was
                // watched to its end; a skipped video earns nothing. Verification comes first.
                if (closeType == OnewayAdCloseType.COMPLETED) {
                    callRewardVerify();
                    callVideoComplete();
                }
            }

            @Override
            public void onSdkError(OnewaySdkError err, String info) {
                DeveloperLog.LogE(TAG, "onAdError:s=" + err + "&i=" + info);
                // An error after ready becomes a cache failure with code "0", and an error before
                // it becomes a load failure with code "1".
                if (status == 1) {
                    callAdCacheFail("0", info);
                } else {

                    callLoadFail("1", info);
                }
            }
        };

        // The Activity cast means load needs an Activity context.
        owRewardedAd = new OWRewardedAd((Activity) context, customConfig.getAdnSlotId(), listener);
        owRewardedAd.loadAd();
    }

    @Override
    public void destroy() {
        if (owRewardedAd != null) {
            owRewardedAd.destory();
            owRewardedAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(TAG, "show");
        // show needs load to have created owRewardedAd, and that field is null again after
        // destroy.
        owRewardedAd.show(activity);
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }
}
