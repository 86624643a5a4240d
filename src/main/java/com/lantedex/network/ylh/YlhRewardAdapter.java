/*
 * Wraps an SDK rewarded video ad in the UMT custom reward base class. `load` accepts any
 * `Context`, creates the ad with a listener that maps SDK callbacks onto the base class's
 * reporting calls, and starts loading at once. `show` sets the inherited `status` to 5, and the
 * error callback reads it to report a play error instead of a load failure. `isReady` asks the SDK
 * whether the loaded ad is still valid.
 */
package com.lantedex.network.ylh;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import java.util.Map;

public class YlhRewardAdapter extends UMTCustomRewardAdapter {

    public static final String TAG = "YlhRewardAdapter";
    private RewardVideoAD rewardAd;

    @Override
    public void load(Context context, UMTAdConfig carrierConfig, UMTAdnServerConfig customConfig) {
        // Only mute status 2 passes false as the constructor's final flag; any other value passes
        // true.
        boolean isShowDetail = getMuteStatus() != 2;
        rewardAd = new RewardVideoAD(context, customConfig.getAdnSlotId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                showLog(TAG, "onADLoad");
                // The load callback reports a cache success directly. Bidding type 1 attaches the
                // ad's eCPM, and any other type sends no price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(rewardAd.getECPM());
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onVideoCached() {
                showLog(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                showLog(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                showLog(TAG, "onADExpose");
                // One exposure reports both the show and the video start, in that order.
                callAdShow();
                callVideoStart();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                showLog(TAG, "onReward");
                callRewardVerify();
            }

            @Override
            public void onADClick() {
                showLog(TAG, "onADClick");
                callAdClick();
            }

            @Override
            public void onVideoComplete() {
                showLog(TAG, "onADClick");
                callVideoComplete();
            }

            @Override
            public void onADClose() {
                showLog(TAG, "onADClose");
                callAdDismiss();
            }

            @Override
            public void onError(AdError adError) {
                showLoge(TAG, "onError code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
                // status 5: show() has already been called
                if (status == 5) {
                    // Once display has begun, an SDK error is reported as a video play error, not
                    // a load failure.
                    callVideoPlayError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                } else {
                    callLoadFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }
        }, isShowDetail);
        rewardAd.loadAD();
    }

    @Override
    public void destroy() {
        showLog(TAG, "destroy");
    }


    @Override
    public void show(Activity activity) {
        showLog(TAG, "show");
        // Unlike the interstitial, this does not check whether the activity is finishing. Nothing
        // happens if the ad or the activity is null.
        if (rewardAd != null && activity != null) {
            status = 5;
            rewardAd.showAD(activity);
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        // Before `load` has run there is no ad, so the answer is not ready.
        if (rewardAd != null) {
            showLog(TAG, "isReady:" + rewardAd.isValid());
            if (rewardAd.isValid()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }
}
