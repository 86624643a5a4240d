/*
 * Loads and shows a rewarded video from the imported ad SDK through the mediation base class. load
 * resolves the slot id and starts a RewardVideoAd. Its listener maps SDK callbacks onto data load,
 * cache, show, click, close, completion, reward and failure reports. The cache callback sets
 * status to 1, which isReady reads and which decides how failures are reported. show plays the ad
 * only when the instance still exists and the SDK says it is loaded.
 */
package com.cat.sdk.custom.otp;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.octopus.ad.RewardItem;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.RewardVideoAdListener;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import org.json.JSONObject;

public class OTPRewardAdapter extends UMTCustomRewardAdapter {
    private String tag = "OTPRewardAdapter";
    /**
     * 0 until onRewardVideoCached runs, then 1.
     */
    private int status;
    private RewardVideoAd rewardedVideoAd;

    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        // Server JSON "slot_id" overrides the adn slot id; a missing or malformed config keeps the
        // adn value.
        String slot_id = customConfig.getAdnSlotId();
        try {
            slot_id = new JSONObject(customConfig.getServerCustomConfig()).getString("slot_id");
        } catch (Exception e) {
        }

        // Defaults to 10 seconds, so fetchAdTimeOut 0 gives 10000 ms and 4 gives 4000 ms.
        int outTime = config.fetchAdTimeOut > 0 ? config.fetchAdTimeOut : 10;
        outTime = outTime * 1000;
        DeveloperLog.LogE(tag, "load slot_id=" + slot_id + ",tolerateTime=" + outTime);

        rewardedVideoAd = new RewardVideoAd(context, slot_id, new RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdComplete() {
                DeveloperLog.LogE(tag, "onRewardVideoAdComplete");
                // Finishing playback is reported on its own; the reward report comes from
                // onRewarded.
                callVideoComplete();
            }

            /**
             * 广告资源缓存完毕，开发者可以调用 show 展示视频广告
             */
            @Override
            public void onRewardVideoCached(boolean cached) {
                DeveloperLog.LogE(tag, "onRewardVideoCached");
                // Readiness is tied to caching, not to the earlier onRewardVideoAdLoaded data
                // callback.
                status = 1;
                int ecpm = 0;
                try {
                    // If reading the price throws, ecpm stays 0.
                    ecpm = rewardedVideoAd.getPrice();
                } catch (Exception e) {
                }
                // Bidding type 1 sends the price with the cache success, so 60 gives
                // callAdCacheSucc(60); other types omit it.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            /**
             * 广告展示成功
             */
            @Override
            public void onRewardVideoAdShown() {
                DeveloperLog.LogE(tag, "onRewardedVideoAdShown");
                callAdShow();
            }

            /**
             * 广告资源已下载，获得广告 title 等素材，可以获取广告的描述信息，开发者需要调用 show 展示视频广告
             */
            @Override
            public void onRewardVideoAdLoaded() {
                DeveloperLog.LogE(tag, "onRewardedVideoAdLoaded");
                // Reports that ad data has arrived, without marking the ad ready.
                callAdDataLoadSucc();
            }

            /**
             * 广告展示点击
             */
            @Override
            public void onRewardVideoAdClicked() {
                DeveloperLog.LogE(tag, "onRewardVideoAdClicked");
                callAdClick();
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onRewardVideoAdClosed() {
                DeveloperLog.LogE(tag, "onRewardVideoAdClosed");
                callAdDismiss();
            }

            /**
             * 广告加载失败回调
             */
            @Override
            public void onRewardVideoAdFailedToLoad(int statusCode) {
                DeveloperLog.LogE(tag, "onRewardVideoAdFailedToLoad:error=" + statusCode);
                // After caching, a failure is a cache failure with code "0"; before it, a load
                // failure with code "1". The SDK status code is the message.
                if (status == 1) {
                    callAdCacheFail("" + 0, statusCode + "");
                } else {
                    callLoadFail("" + 1, statusCode + "");
                }
            }

            /**
             * 奖励校验的回调
             */
            @Override
            public void onRewarded(RewardItem rewardItem) {
                DeveloperLog.LogE(tag, "onRewarded");
                // Reward verification is reported without reading the RewardItem fields.
                callRewardVerify();
            }
        });
        rewardedVideoAd.loadAd();
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    @Override
    public void destroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // Show is skipped without any report when the ad was destroyed or the SDK says it is not
        // loaded.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()){
            rewardedVideoAd.show(activity);
        }
    }
}
