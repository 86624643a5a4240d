/*
 * Loads and shows an AdGain rewarded video for the mediation layer. load resolves the slot id and
 * app id, builds the request, and creates a RewardAd. The RewardAd's listener forwards load,
 * cache, show, playback, click, close, skip and reward events to the base adapter callbacks. The
 * status field becomes 1 once the ad is cached. isReady reports from that field, and the
 * load-error handler uses it to decide whether the failure is a cache failure or a load failure.
 * show and destroy are no-ops once rewardAd is null.
 */
package com.cat.sdk.custom.gt;

import android.app.Activity;
import android.content.Context;

import com.adgain.sdk.AdGainSdk;
import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.AdRequest;
import com.adgain.sdk.api.RewardAd;
import com.adgain.sdk.api.RewardAdListener;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import org.json.JSONObject;

public class GTRewardAdapter extends UMTCustomRewardAdapter {
    private String     tag = "GTRewardAdapter";
    private RewardAd rewardAd;
    /**
     * 0 until onRewardAdLoadCached sets it to 1.
     */
    private int      status;

    @Override
    public void load(final Context context, UMTAdConfig umtAdConfig, final UMTAdnServerConfig umtAdnServerConfig) {
        String slotId = umtAdnServerConfig.getAdnSlotId();
        String gt_app_id = AdGainSdk.getInstance().getAppId();
        try {
            JSONObject jsonObject = new JSONObject(umtAdnServerConfig.getServerCustomConfig());
            // A missing or invalid slot_id keeps the adn slot id. The stored app id is then not
            // read either, since it follows in the same try.
            slotId = jsonObject.getString("slot_id");

            gt_app_id = SpUtils.getSpString(context, "gt_app_id", gt_app_id);
        } catch (Exception e) {

        }
        DeveloperLog.LogE(tag, "load slot_id=" + slotId + ",app_id=" + gt_app_id);
        AdRequest adRequest = new AdRequest.Builder()
                .setAppId(gt_app_id)
                .setCodeId(slotId)
                .setExtOption(null)
                .build();
        rewardAd = new RewardAd(adRequest, new RewardAdListener() {
            @Override
            public void onRewardAdLoadSuccess() {
                DeveloperLog.LogE(tag, "onRewardAdLoadSuccess");
                callAdDataLoadSucc();

            }

            @Override
            public void onRewardAdLoadCached() {
                DeveloperLog.LogE(tag, "onRewardAdLoadCached");
                // Marked ready before the cache callback, so isReady already reports ADN_READY
                // while callAdCacheSucc runs.
                status = 1;
                int price = 0;
                try {
                    // A throwing getBidPrice leaves the price at 0.
                    price = rewardAd.getBidPrice();
                } catch (Exception e) {

                }
                // Only bidding type 1 reports a price; for example, type 2 calls the no-price
                // callAdCacheSucc.
                if (umtAdnServerConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onRewardAdShow() {
                DeveloperLog.LogE(tag, "onRewardAdShow");
                callAdShow();
            }

            @Override
            public void onRewardAdPlayStart() {

                DeveloperLog.LogE(tag, "onRewardAdPlayStart");
                callVideoStart();
            }

            @Override
            public void onRewardAdPlayEnd() {
                //激励视频播放完毕
                DeveloperLog.LogE(tag, "onRewardAdPLayEnd");
                // The end of playback is forwarded as video complete, which is separate from the
                // reward verification below.
                callVideoComplete();
            }

            @Override
            public void onRewardAdClick() {
                DeveloperLog.LogE(tag, "onRewardAdClick");
                callAdClick();
            }

            @Override
            public void onRewardAdClosed() {
                DeveloperLog.LogE(tag, "onRewardAdClosed");
                callAdDismiss();
            }

            @Override
            public void onRewardAdLoadError(AdError adError) {
                DeveloperLog.LogE(tag, "onRewardAdLoadError:error=" + adError);
                // After caching, an error becomes a cache failure with code "0"; before caching,
                // it becomes a load failure with code "1".
                if (status == 1) {
                    callAdCacheFail("0", "" + adError);
                } else {
                    callLoadFail("1", "" + adError);
                }
            }

            @Override
            public void onRewardAdShowError(AdError adError) {
                DeveloperLog.LogE(tag, "onRewardAdShowError error=" + adError);
                // Show errors are reported as video play errors with code "0", not through a
                // show-error callback.
                callVideoPlayError("0", "" + adError);
            }

            @Override
            public void onRewardVerify() {
                DeveloperLog.LogE(tag, "onReward");
                // The reward is granted through the SDK's verify event, not on playback end.
                callRewardVerify();
            }

            @Override
            public void onAdSkip() {
                DeveloperLog.LogE(tag, "onAdSkip");
                callVideoSkip();
            }

        });
        rewardAd.loadAd();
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
        if (rewardAd != null) {
            // Calls made after destroy, or before load, do nothing.
            rewardAd.showAd(activity);
        }
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroyAd();
            rewardAd = null;
        }
    }

}
