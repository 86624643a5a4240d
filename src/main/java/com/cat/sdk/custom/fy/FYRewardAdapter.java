/*
 * Adapts a third-party rewarded-video SDK to the mediation framework's custom reward adapter. load
 * resolves the slot id, derives a timeout from the framework config and requests a rewarded video.
 * The success callback stores the ad, sets status to 1 and reports a cache success, priced when
 * bidding type is 1. isReady reads status, while show checks the stored ad itself before attaching
 * the interaction listener and playing. The listener turns playback, click, close, skip, error and
 * reward events into the base class's callbacks.
 */
package com.cat.sdk.custom.fy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cat.sdk.utils.DeveloperLog;
import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import org.json.JSONObject;

public class FYRewardAdapter extends UMTCustomRewardAdapter {

    private String tag = "FYRewardAdapter";

    @Override
    public void load(Context context, UMTAdConfig extraConfig, UMTAdnServerConfig customConfig) {
        // The server's custom JSON "slot_id" overrides this framework slot id. If parsing fails or
        // the key is absent, this value is kept.
        String slot_id = customConfig.getAdnSlotId();

        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }
        // The config timeout is in seconds and defaults to 10 when it is zero or negative; it is
        // then scaled to milliseconds. For example, 3 becomes 3000 and 0 becomes 10000.
        int timeout = extraConfig.fetchAdTimeOut > 0 ? extraConfig.fetchAdTimeOut : 10;
        timeout = timeout * 1000;
        DeveloperLog.LogE(tag, "load slot_id=" + slot_id + ",tolerateTime=" + timeout);


         //设置广告位id
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(slot_id)
                .build();
        PtgAdSdk.get().loadRewardVideoAd(context, adSlot, new PtgAdNative.RewardVideoAdListener() {
            @Override
            public void onError(AdError adError) {
                DeveloperLog.LogE(tag, "onRewardVideoAdFailedToLoad:error=" + adError.getMessage());
                // Status 1 means a video was already delivered, so the error counts as a cache
                // failure; otherwise it is a load failure. The error code is passed as a string.
                if (status == 1) {
                    callAdCacheFail(adError.getErrorCode() + "", adError.getMessage());
                } else {
                    callLoadFail(adError.getErrorCode() + "", adError.getMessage());
                }
            }

            @Override
            public void onRewardVideoAdLoad(PtgRewardVideoAd ptgRewardVideoAd) {
                DeveloperLog.LogE(tag, "onRewardVideoAdLoad");
                FYRewardAdapter.this.ptgRewardVideoAd = ptgRewardVideoAd;
                // Setting status before reporting success means isReady already returns ready
                // inside the success callback.
                status = 1;
                // Price stays 0 if getEcpm throws. Only bidding type 1 passes it to the success
                // callback.
                long price = 0;
                try {
                    price = FYRewardAdapter.this.ptgRewardVideoAd.getEcpm();
                } catch (Exception e) {
                }
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }
            }
        });
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    /**
     * Holds the video from the load callback; null before a load and after destroy.
     */
    private PtgRewardVideoAd ptgRewardVideoAd;

    /**
     * 0 until a video loads, then 1.
     */
    private int status;


    @Override
    public void destroy() {
        // Does nothing when no video is held; clearing the field drops the reference.
        if (ptgRewardVideoAd != null) {
            ptgRewardVideoAd.destroy();
            ptgRewardVideoAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // When no video is stored or the SDK reports it not ready, nothing plays and no listener
        // is attached.
        if (ptgRewardVideoAd != null && ptgRewardVideoAd.isReady()) {
            setEventListener();
            //在获取到广告后展示
            ptgRewardVideoAd.showRewardVideoAd(activity);
        }
    }

    private void setEventListener() {
        ptgRewardVideoAd.setRewardAdInteractionListener(new PtgRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                DeveloperLog.LogE(tag, "onAdShow");
                callAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                DeveloperLog.LogE(tag, "onAdVideoBarClick");
                callAdClick();
            }

            @Override
            public void onAdClose() {
                DeveloperLog.LogE(tag, "onAdClose");
                callAdDismiss();
            }

            @Override
            public void onRenderError(AdError adError) {
                DeveloperLog.LogE(tag, "onRenderError error=" + adError.getMessage());
                // A render failure during playback is reported through the cache-failure callback.
                callAdCacheFail(adError.getErrorCode() + "", adError.getMessage());
            }

            @Override
            public void onVideoComplete() {
                DeveloperLog.LogE(tag, "onVideoComplete");
                callVideoComplete();
            }

            @Override
            public void onVideoError(int code, String message) {
                DeveloperLog.LogE(tag, "onVideoError");
                // The integer code is passed as a string, e.g. 5 becomes "5".
                callVideoPlayError(code + "", message);
            }

            @Override
            public void onRewardVerify(boolean verify, Bundle bundle) {
                DeveloperLog.LogE(tag, "onRewardVerify");
                // The reward is forwarded only when verified; the bundle is not read.
                if (verify) {
                    callRewardVerify();
                }
            }

            @Override
            public void onSkippedVideo() {
                DeveloperLog.LogE(tag, "onSkippedVideo");
                callVideoSkip();
            }

            @Override
            public void onVideoStart() {
                DeveloperLog.LogE(tag, "onVideoStart");
                callVideoStart();
            }

            // Pause, resume and progress events are only logged; they invoke no base-class
            // callback.
            @Override
            public void onVideoPause() {
                DeveloperLog.LogE(tag, "onVideoPause");
            }

            @Override
            public void onVideoResume() {
                DeveloperLog.LogE(tag, "onVideoResume");

            }

            @Override
            public void onVideoProgressUpdate(long duration, long position) {
                DeveloperLog.LogE(tag, "onVideoProgressUpdate");
            }
        });
    }


}
