/*
 * Wraps the Baidu mobile ads SDK's RewardVideoAd as a UMTCustomRewardAdapter. load builds the ad
 * with a listener that turns each SDK callback into the matching inherited call* method, show
 * plays the ad in an Activity, and isReady reports the SDK's readiness. All three share the
 * rewardAd field, so load must run first; until it does, show does nothing and isReady reports not
 * ready. Load success and cache success carry a price only when the server config's bidding type
 * is 1.
 */
package com.lantedex.network.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

public class BdRewardAdapter extends UMTCustomRewardAdapter {
    public static final String TAG = "BdRewardAdapter";
    /**
     * Assigned in load and read by show, isReady and the listener's price lookups; stays null
     * until load runs.
     */
    private RewardVideoAd rewardAd;

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig config) {
        // The listener is anonymous, so its callbacks read the rewardAd field at call time; the
        // null checks inside them cover a callback that runs while the field is still unset.
        rewardAd = new RewardVideoAd(context, config.getAdnSlotId(), new RewardVideoAd.RewardVideoAdListener() {
            public void onAdShow() {
                showLog(TAG, "onAdShow");
                callAdShow();
                // One SDK show event raises two notifications, ad show and video start, in that
                // order.
                callVideoStart();
            }

            public void onAdClick() {
                showLog(TAG, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdClose(float playScale) {
                showLog(TAG, "onAdClose " + playScale);
                callAdDismiss();
            }

            public void onAdFailed(String msg) {
                showLoge(TAG, "onAdFailed:" + msg);
                callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), msg);
            }

            public void onVideoDownloadSuccess() {
                showLog(TAG, "onVideoDownloadSuccess");

                // With bidding type 1, getIntegerPrice converts the SDK's ECPM level and the price
                // is attached to cache success; any other bidding type, or a null ad, reports
                // success without a price.
                if (config.getBiddingType() == 1 && rewardAd != null) {
                    callAdCacheSucc(getIntegerPrice(rewardAd.getECPMLevel()));
                } else {
                    callAdCacheSucc();
                }
            }

            public void onVideoDownloadFailed() {
                showLoge(TAG, "onVideoDownloadFailed");
                callAdCacheFail(ErrorConstant.ADN_LOAD_CACHE_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_CACHE_FAIL.getMsg());
            }

            public void playCompletion() {
                showLog(TAG, "playCompletion");
                callVideoComplete();
            }

            public void onAdLoaded() {
                showLog(TAG, "onAdLoaded");
                // Same price rule as the cache path: a price is sent only for bidding type 1 with
                // a non-null ad.
                if (config.getBiddingType() == 1 && rewardAd != null) {
                    callAdDataLoadSucc(getIntegerPrice(rewardAd.getECPMLevel()));
                } else {
                    callAdDataLoadSucc();
                }

            }

            @Override
            public void onAdSkip(float playScale) {
                showLog(TAG, "onAdSkip");
                callVideoSkip();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                showLog(TAG, "onRewardVerify");
                // A false verification is dropped without any callback, so the reward is reported
                // only when the SDK passes true.
                if (rewardVerify) {
                    callRewardVerify();
                }
            }
        });
        rewardAd.load();
    }

    @Override
    public void destroy() {
        // Only logs; rewardAd is neither released nor cleared here.
        showLog(TAG, "destroy");
    }

    @Override
    public void show(Activity activity) {
        showLog(TAG, "show");
        // Needs both a loaded ad and a non-null Activity; otherwise the call silently does nothing
        // and no show error is raised.
        if (rewardAd != null && activity != null) {
            rewardAd.show(activity);
        }
    }

    @Override
    public AdnReadyStatus isReady() {

        // isReady is queried twice, once for the log and once for the result, so the two could
        // differ if readiness changes in between.
        if (rewardAd != null) {
            showLog(TAG, "isReady:" + rewardAd.isReady());
            if (rewardAd.isReady()) {
                return AdnReadyStatus.ADN_READY;
            }
            return AdnReadyStatus.ADN_NOT_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }
}
