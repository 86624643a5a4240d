/*
 * Loads and shows rewarded video ads through the SDK for the mediation layer. `load` builds a
 * request from the slot id alone and keeps the SDK ad object. Its listener forwards load results,
 * clicks, display, dismissal, video start, completion, skip, errors and reward verification to the
 * base class. On load success the SDK's `extraMap` is passed on, and a price is reported when
 * bidding type is 1. `isReady`, `show` and `destroy` act on the stored ad.
 */
package com.lantedex.network.adx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;
import com.zaltelio.adtype.reward.api.UMNRewardAd;
import com.zaltelio.adtype.reward.api.UMNRewardListener;
import com.zaltelio.adtype.reward.api.UMNRewardParams;
import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;

import java.util.HashMap;

public class AdxRewardAdapter extends UMTCustomRewardAdapter {
    public static final String TAG = "AdxRewardAdapter";

    /**
     * Set by `load`; null until then, which the other methods check.
     */
    private UMNRewardAd rewardAd;

    public void load(Context context, UMTAdConfig adConfig, final UMTAdnServerConfig adServerConfig) {

        // Only the slot id from the server config goes into the request.
        UMNRewardParams rewardParams = new UMNRewardParams.Builder()
                .setSlotId(adServerConfig.getAdnSlotId())
                .build();

        rewardAd = new UMNRewardAd(context, rewardParams, new UMNRewardListener() {
            @Override
            public void onAdLoadSuccess(UMNAdInfo adnItem) {
                showLog(TAG, "onAdLoadSuccess");
                //设置扩展参数（bidding）
                HashMap<String, Object> extraInfo = new HashMap<>();
                extraInfo.put(AdxInitManager.ADX, adnItem.extraMap);
                setAdnExtraInfo(extraInfo);

                // bidding type 1: report the ecpm price
                if (adServerConfig.getBiddingType() == 1) {
                    double cpm = 0;
                    // A null or empty eCPM leaves the price at 0. "7.5" parses to 7.5 and is
                    // truncated to 7 by the `long` cast. A non-numeric string makes `parseDouble`
                    // throw.
                    if (!TextUtils.isEmpty(rewardAd.getEcpmInfo().getEcpm())) {
                        cpm = Double.parseDouble(rewardAd.getEcpmInfo().getEcpm());
                    }
                    showLog(TAG, "bidding price" + cpm);
                    callAdCacheSucc((long) cpm);
                } else {
                    // When bidding type is not 1, success is reported without a price.
                    callAdCacheSucc();
                }

            }

            @Override
            public void onError(UMNError umnError) {
                showLoge(TAG, "onError :" + umnError.toString());
                callLoadFail(umnError.getCode(), umnError.getDesc());
            }

            @Override
            public void onAdClicked() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdDismiss() {
                showLog(TAG, "onAdDismiss");
                callAdDismiss();
            }

            @Override
            public void onAdShow() {
                showLog(TAG, "onAdExposure");
                callAdShow();
            }

            @Override
            public void onVideoPlayStart() {
                showLog(TAG, "onVideoPlayStart");
                callVideoStart();
            }

            @Override
            public void onVideoPlayComplete() {
                showLog(TAG, "onVideoPlayComplete");
                callVideoComplete();
            }

            @Override
            public void onRewardVerify() {
                showLog(TAG, "onRewardVerify");
                // The reward is granted downstream only when the SDK reports verification here,
                // separately from video completion.
                callRewardVerify();
            }

            @Override
            public void onVideoSkip() {
                showLog(TAG, "onVideoSkip");
                callVideoSkip();
            }

            @Override
            public void onVideoPlayError(UMNError umnError) {
                showLoge(TAG, "onVideoPlayError:" + umnError.toString());
                // Passes the error's public `code` field with its description to the video-error
                // callback.
                callVideoPlayError(umnError.code, umnError.getDesc());
            }
        });
    }

    public void destroy() {
        showLog(TAG, "destroy");

        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    public void show(Activity activity) {
        showLog(TAG, "show");

        // Skips showing both before `load` and when no activity is given.
        if (rewardAd != null && activity != null) {
            rewardAd.show(activity);
        }
    }

    public AdnReadyStatus isReady() {
        // Not ready when nothing is loaded or the SDK reports the ad invalid.
        if (rewardAd != null) {
            showLog(TAG, "isReady:" + rewardAd.isValid());
            if (rewardAd.isValid()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }
}
