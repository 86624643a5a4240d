/*
 * Connects a rewarded video ad from the RewardedVideoAd SDK class to the UMTCustomRewardAdapter
 * lifecycle. load works out the slot id and timeout, builds the ad with a listener that passes
 * each SDK event to the matching call* method, and starts loading. The cache-success callback sets
 * status to 1. isReady reports that as ready, and it also changes how a later load error is
 * reported. show plays the ad only when load has created it and the SDK says it is loaded; destroy
 * releases the ad and clears the field, so show after destroy does nothing.
 */
package com.cat.sdk.custom.bz;

import android.app.Activity;
import android.content.Context;

import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.RewardedVideoAdListener;
import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import org.json.JSONObject;

public class BZRewardAdapter extends UMTCustomRewardAdapter {
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Starts at 0 and becomes 1 only in the cache-success callback. It is read by isReady and by
     * the load-failure callback, and nothing in this class sets it back to 0.
     */
    private int status;
    private String tag = "BZRewardAdapter";

    @Override
    public void load(Context context, UMTAdConfig config, final UMTAdnServerConfig customConfig) {
        // If the server custom config JSON has a slot_id key, that value replaces the adapter slot
        // id. Invalid JSON or a missing key throws, the exception is swallowed, and the adapter
        // slot id stays.
        String slot_id = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }
        // Config gives the timeout in seconds and it is turned into milliseconds. A value of 0 or
        // less becomes 10, so 10000 is passed to the SDK; a value of 3 gives 3000.
        int timeout = config.fetchAdTimeOut;
        if (config.fetchAdTimeOut <= 0) {
            timeout = 10;// 超时默认10秒
        }
        timeout = timeout * 1000;
        DeveloperLog.LogE(tag, "load slot_id=" + slot_id + ",tolerateTime=" + timeout);

        rewardedVideoAd = new RewardedVideoAd(context, slot_id, new RewardedVideoAdListener() {
            @Override
            public void onRewarded() {
                DeveloperLog.LogE(tag, "onRewarded");
                callRewardVerify();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                DeveloperLog.LogE(tag, "onRewardedVideoAdFailedToLoad:error=" + errorCode);
                // A failure after the cache has succeeded is reported as a cache failure with code
                // 0. An earlier one is a load failure with code 1. The SDK error code goes in the
                // message.
                if (status == 1) {
                    callAdCacheFail("" + 0, "" + errorCode);
                } else {
                    callLoadFail("" + 1, "" + errorCode);
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                DeveloperLog.LogE(tag, "onRewardedVideoAdLoaded");
                callAdDataLoadSucc();
            }

            @Override
            public void onRewardedVideoCacheSuccess() {
                DeveloperLog.LogE(tag, "onRewardedVideoCacheSuccess");
                // Set before the cache is reported, so from then on isReady answers ready and a
                // load error is reported as a cache failure.
                status = 1;
                // eCPM stays 0 if getECPM throws.
                int ecpm = 0;
                try {
                    ecpm = rewardedVideoAd.getECPM();
                } catch (Exception e) {
                }
                // With bidding type 1 the price goes with the cache success; with any other type
                // it is reported without a price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onRewardedVideoAdShown() {
                DeveloperLog.LogE(tag, "onRewardedVideoAdShown");
                callAdShow();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                DeveloperLog.LogE(tag, "onRewardedVideoAdClosed");
                callAdDismiss();
            }

            @Override
            public void onRewardedVideoClick() {
                DeveloperLog.LogE(tag, "onRewardedVideoClick");
                callAdClick();
            }

            @Override
            public void onRewardedVideoComplete() {
                DeveloperLog.LogE(tag, "onRewardedVideoComplete");
                callVideoComplete();
            }

            @Override
            public void onRewardedVideoPlayError() {
                DeveloperLog.LogE(tag, "onRewardedVideoPlayError");
                callVideoPlayError("" + 0, "");
            }
        }, timeout, 2);
        rewardedVideoAd.loadAd();
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void destroy() {
        // The null check makes destroy safe to repeat, and clearing the field turns a later show
        // into a no-op.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        if (rewardedVideoAd != null) {
            // If the ad is not loaded yet, show does nothing and fires no error callback.
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.showAd(activity);
            }
        }
    }

}
