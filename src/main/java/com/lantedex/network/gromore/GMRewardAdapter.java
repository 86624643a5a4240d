/*
 * Loads and shows a rewarded video ad through the TTAdSdk native ad API for the UMT custom reward
 * adapter. load requests the ad by the server slot id. The data-load callback reports success,
 * with a price when the bidding type is 1, and the cache callback stores the ad, attaches the
 * interaction listener and reports cache success. That listener turns show, click, close,
 * completion, video error, skip and verified-reward events into base-class callbacks. isReady,
 * show and destroy all work on the ad stored at cache time.
 */
package com.lantedex.network.gromore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

public class GMRewardAdapter extends UMTCustomRewardAdapter {

    public final static String TAG = "GMRewardAdapter";

    /**
     * Assigned only in onRewardVideoCached, so before caching, show does nothing and isReady
     * reports not ready.
     */
    private TTRewardVideoAd rewardAd;

    @Override
    public void load(final Context context, UMTAdConfig adConfig, final UMTAdnServerConfig serverConfig) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(serverConfig.getAdnSlotId())
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);//获取TTAdNative对象
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                //请求异常
                showLoge(TAG, "onError code：" + code + "  msg:" + msg);
                // Every SDK error here is reported as a load failure, whatever stage the ad has
                // reached.
                callLoadFail(String.valueOf(code), msg);
            }

            //视频被拉取成功后回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                showLog(TAG, "onRewardVideoAdLoad");
                // The best eCPM string is tried first. When the manager, its best eCPM or the
                // string is missing, or the parsed price is 0 or less, the int-cast value from
                // GMUtils.getBestPriceInCacheNew is used. For example, an empty string keeps
                // bestPrice at 0 and takes the fallback.
                if(serverConfig.getBiddingType() == 1){
                    int bestPrice = 0;
                    if (ad.getMediationManager() != null && ad.getMediationManager().getBestEcpm() != null && !TextUtils.isEmpty(ad.getMediationManager().getBestEcpm().getEcpm())) {
                        bestPrice = getIntegerPrice(ad.getMediationManager().getBestEcpm().getEcpm());
                        showLog(TAG, "onRewardVideoAdLoad price:" + bestPrice);
                    }

                    if (bestPrice <= 0) {
                        bestPrice = (int) GMUtils.getBestPriceInCacheNew(ad);
                        showLog(TAG, "onRewardVideoAdLoad hprice:" + bestPrice);
                    }
                    callAdDataLoadSucc(bestPrice);
                } else {
                    callAdDataLoadSucc();
                }
            }

            // This parameterless overload only logs; the stored ad and the cache report come from
            // the overload that receives the ad.
            @Override
            public void onRewardVideoCached() {
                //视频缓存完成
                showLog(TAG, "onRewardVideoCached [old Callback]");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                showLog(TAG, "onRewardVideoCached");
                rewardAd = ad;
                // This must come after the assignment above, because setEventListener reads
                // rewardAd. Attaching the listener at cache time puts it in place before any show.
                setEventListener();
                if(serverConfig.getBiddingType() == 1){

                    int bestPrice = 0;
                    if (ad.getMediationManager() != null && ad.getMediationManager().getBestEcpm() != null && !TextUtils.isEmpty(ad.getMediationManager().getBestEcpm().getEcpm())) {
                        bestPrice = getIntegerPrice(ad.getMediationManager().getBestEcpm().getEcpm());
                        showLog(TAG, "onRewardVideoCached price:" + bestPrice);
                    }
                    if (bestPrice <= 0) {
                        bestPrice = (int) GMUtils.getBestPriceInCacheNew(ad);
                        showLog(TAG, "onRewardVideoCached hprice:" + bestPrice);
                    }
                    // The price is computed again from the cached ad by the same rule as the
                    // data-load stage.
                    callAdCacheSucc(bestPrice);
                } else {
                    callAdCacheSucc();
                }
            }
        });
    }

    private void setEventListener() {
        rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                showLog(TAG, "onAdShow");
                if (rewardAd != null && rewardAd.getMediationManager() != null && rewardAd.getMediationManager().getShowEcpm() != null) {
                    showLog(TAG, "show price:" + rewardAd.getMediationManager().getShowEcpm().getEcpm());
                }
                callAdShow();
                // A show also counts as the video start, so callAdShow and callVideoStart fire
                // together.
                callVideoStart();
            }

            @Override
            public void onAdVideoBarClick() {
                showLog(TAG, "onAdVideoBarClick");
                callAdClick();
            }

            @Override
            public void onAdClose() {
                showLog(TAG, "onAdClose");
                callAdDismiss();
            }

            @Override
            public void onVideoComplete() {
                showLog(TAG, "onVideoComplete");
                callVideoComplete();
            }

            @Override
            public void onVideoError() {
                showLoge(TAG, "onVideoError");
                // The SDK gives no code or message here, so the fixed VIDEO_ERROR code and message
                // from ErrorConstant are reported.
                callVideoPlayError(String.valueOf(ErrorConstant.VIDEO_ERROR.getCode()), ErrorConstant.VIDEO_ERROR.getMsg());
            }

            @Override
            public void onRewardVerify(boolean success, int rewardAmount, String rewardName, int code, String msg) {
                //rewards are handled in onRewardArrived instead
                showLog(TAG, "onRewardVerify" + " [Abandoned]");
            }

            @Override
            public void onRewardArrived(boolean isVerify, int rewardType, Bundle extraInfo) {
                showLog(TAG, "onRewardArrived");
                // Only a verified arrival reports callRewardVerify; rewardType and extraInfo are
                // not checked.
                if (isVerify) {
                    callRewardVerify();
                }
            }


            @Override
            public void onSkippedVideo() {
                showLog(TAG, "onSkippedVideo");
                callVideoSkip();
            }
        });
    }


    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        // Exceptions while destroying are caught and passed to showException, so they do not reach
        // the caller.
        try {
            if (rewardAd != null && rewardAd.getMediationManager() != null) {
                rewardAd.getMediationManager().destroy();
            }
        } catch (Exception e) {
            showException(e);
        }
    }

    @Override
    public void show(Activity activity) {
        showLog(TAG, "show");
        // Only null checks guard the show; the activity's finishing state is not checked.
        if (rewardAd != null && activity != null) {
            rewardAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        // Readiness comes from the mediation manager's isReady, and a missing ad or manager counts
        // as not ready.
        if (rewardAd != null && rewardAd.getMediationManager() != null) {
            showLog(TAG, "isReady:" + rewardAd.getMediationManager().isReady());
            if (rewardAd.getMediationManager().isReady()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }
}
