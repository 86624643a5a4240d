/*
 * Loads and shows rewarded video ads from the ad network SDK. load resolves the slot id and starts
 * a RewardVideoLoader with a muted single-ad slot. In the listener, onAdReady attaches interaction
 * and media listeners that forward click, exposure, close and video start, completion, error and
 * skip to the base callbacks. onVideoCached stores the ad, sets status to 1 and reports cache
 * success, and onReward triggers reward verification. show uses the ad stored by onVideoCached,
 * and isReady reads status.
 */
package com.cat.sdk.custom.ms;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.reward.RewardAdEventListener;
import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import java.util.Map;

import org.json.JSONObject;

/***
 * 激励视频广告回调
 */
public class MSRewardAdapter extends UMTCustomRewardAdapter {
    private String tag = "MSRewardAdapter";

    private RewardVideoAd adRewardVideoAd;
    private RewardVideoLoader adRewardVideoLoader;
    /**
     * Stays 0 until onVideoCached fires, then becomes 1. isReady reads it, and onAdError uses it
     * to choose between cache-failure and load-failure reporting.
     */
    private int status;

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig customConfig) {
        // The server slot id is the fallback; a "slot_id" string in the custom JSON replaces it,
        // and any parsing failure keeps the fallback.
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

        RewardAdEventListener rewardVideoAdListener = new RewardAdEventListener()
        {
            @Override
            public void onVideoCached(RewardVideoAd rewardVideoAd)
            {
                DeveloperLog.LogE(tag, "onVideoCached");
                // The ad is stored only here, not in onAdReady, so show can succeed only after the
                // video has been cached.
                adRewardVideoAd = rewardVideoAd;
                status = 1;
                // The eCPM string is parsed as an integer. A null or non-integer value makes
                // parseInt throw, so the price stays 0.
                int price = 0;
                try {
                    price = Integer.parseInt(rewardVideoAd.getData().getEcpm());
                } catch (Exception e) {

                }
                // Bidding type 1 reports cache success with the parsed price; any other type
                // reports it without a price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }
            }


            @Override
            public void onReward(Map<String, Object> map)
            {
                DeveloperLog.LogE(tag, "onReward");
                callRewardVerify();
            }


            @Override
            public void onAdError(AdErrorInfo adErrorInfo)
            {
                DeveloperLog.LogE(tag, "onAdError:i=" + 0 + "&s=" + adErrorInfo);
                // Once the video is cached, an error is reported as a cache failure with code "0";
                // before that, it is a load failure with code "1".
                if (status==1)
                {
                    callAdCacheFail("0", "" + adErrorInfo);
                } else
                {
                    callLoadFail("1", "" + adErrorInfo);
                }
            }

            @Override
            public void onAdReady(RewardVideoAd rewardVideoAd) {
                DeveloperLog.LogE(tag, "onAdReady");
                // These listeners are attached when the ad becomes ready, before onVideoCached
                // stores it. That way, playback and interaction events from the later show are
                // already routed to the base callbacks.
                rewardVideoAd.setInteractionListener(new InteractionListener() {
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
                rewardVideoAd.setMediaListener(new RewardAdMediaListener() {
                    @Override
                    public void onVideoStart() {
                        DeveloperLog.LogE(tag, "onVideoStart");
                        callVideoStart();
                    }

                    // Pause and resume are only logged; they fire no base-class callback.
                    @Override
                    public void onVideoPause() {
                        DeveloperLog.LogE(tag, "onVideoPause");

                    }

                    @Override
                    public void onVideoResume() {
                        DeveloperLog.LogE(tag, "onVideoResume");

                    }

                    @Override
                    public void onVideoCompleted() {
                        DeveloperLog.LogE(tag, "onVideoCompleted");
                        callVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        DeveloperLog.LogE(tag, "onVideoError");
                        // The callback carries no error details, so fixed "0" code and message
                        // values are reported.
                        callVideoPlayError("0","0");
                    }

                    @Override
                    public void onSkippedVideo() {
                        DeveloperLog.LogE(tag, "onSkippedVideo");
                        callVideoSkip();
                    }
                });
            }
        };

        adRewardVideoLoader = new RewardVideoLoader(context, msAdSlot, rewardVideoAdListener);
        adRewardVideoLoader.loadAd();

    }

    @Override
    public void destroy() {
        // Only the loader gets a destroy call; the ad is released by dropping the reference, after
        // which show would hit a null field.
        if (adRewardVideoLoader != null) {
            adRewardVideoLoader.destroy();
            adRewardVideoLoader = null;
        }
        if (adRewardVideoAd != null) {
            adRewardVideoAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        adRewardVideoAd.showAd(activity);
    }

    @Override
    public AdnReadyStatus isReady() {
        // Readiness depends only on status. It becomes 1 in onVideoCached and nothing in this
        // class sets it back, not even destroy.
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }
}
