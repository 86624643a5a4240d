/*
 * Loads and shows one rewarded video ad through the Vlion SDK for the UMT mediation layer. load
 * resolves the slot id, timeout and size, then creates a VlionRewardedVideoAd with a listener.
 * That listener maps load, render, play, video, reward, click, skip and close events to the
 * adapter's callbacks. The status field records a successful load and drives isReady and how
 * failures are reported. show and isReady depend on load having run first.
 */
package com.cat.sdk.custom.rs;

import android.app.Activity;
import android.content.Context;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.reward.VlionRewardVideoListener;
import cn.vlion.ad.inland.core.reward.VlionRewardedVideoAd;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import org.json.JSONObject;

public class RSRewardAdapter extends UMTCustomRewardAdapter {

    private String tag = "RSRewardAdapter";

    private VlionRewardedVideoAd vlionRewardedVideoAd;
    /**
     * 0 until onAdLoadSuccess sets it to 1. No code path clears it, so isReady stays ADN_READY
     * after that point.
     */
    private int status;

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig customConfig) {
        // The mediation slot id is the default, and "slot_id" from the server custom config JSON
        // replaces it when it can be read.
        String slot_id = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }
        int tolerateTime = 5;
        if (adConfig.fetchAdTimeOut > 0) {
            tolerateTime = adConfig.fetchAdTimeOut;
        }
        // Size parts that are not positive fall back to the screen: the width in dip and the real
        // screen height in dp. A configured width of 360 with height 0 gives 360 by the full
        // screen height.
        int width;
        if (adConfig.width > 0) {
            width = adConfig.width;
        } else {
            width = ScreenUtils.getScreenWidthDip(context);
        }
        int height;
        if (adConfig.height > 0) {
            height = adConfig.height;
        } else {
            height = ScreenUtils.getRealScreenHeightDp(context);
        }
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slot_id + ",tolerateTime=" + tolerateTime);
        // 1.创建参数配置类
        VlionSlotConfig vlionSlotConfig = new VlionSlotConfig.Builder()
                .setSlotID(slot_id)                 // 设置广告位id
                .setSize(width, height)            // 设置广告尺寸
                .setTolerateTime(tolerateTime)                    // 广告超时时间
                .build();
        // 2.创建激励广告
        vlionRewardedVideoAd = new VlionRewardedVideoAd(context, vlionSlotConfig);
        // 3.设置广告交互监听
        vlionRewardedVideoAd.setVlionRewardVideoListener(new VlionRewardVideoListener() {


            @Override
            public void onAdLoadSuccess(double price) {
                DeveloperLog.LogE(tag, "onAdLoadSuccess");
                status = 1;
                // Bidding type 1 reports the price truncated to a long, so 18.6 becomes 18. Any
                // other type caches without a price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc((long) price);
                } else {
                    callAdCacheSucc();
                }
                // Sent after the cache callback on every load success, with price 0 and
                // OtherReason.
                vlionRewardedVideoAd.notifyWinPrice(0, VlionBidderSource.OtherReason);
            }

            @Override
            public void onAdLoadFailure(VlionAdError vlionAdError) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=0&s=" + vlionAdError);
                // The same routing is used for load, render and play failures. After a
                // successful load they are cache failures with code "0"; before it, load failures
                // with code "1".
                if (status == 1) {
                    callAdCacheFail("0", vlionAdError + "");
                } else {
                    callLoadFail("1", vlionAdError + "");
                }
            }


            @Override
            public void onAdShowFailure(VlionAdError vlionAdError) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=0&s=" + vlionAdError);
                // Show failures are always reported as show errors with code "0", whatever the
                // status is.
                callAdShowError("0", vlionAdError + "");
            }

            @Override
            public void onAdRenderSuccess() {
                DeveloperLog.LogE(tag, "onAdRenderSuccess");
                // Show is reported once, in onAdExposure.
            }

            @Override
            public void onAdRenderFailure(VlionAdError vlionAdError) {
                DeveloperLog.LogE(tag, "onAdRenderFailure:i=1&s=" + vlionAdError);
                if (status == 1) {
                    callAdCacheFail("0", vlionAdError + "");
                } else {
                    callLoadFail("1", vlionAdError + "");
                }
            }

            @Override
            public void onVideoStart() {
                DeveloperLog.LogE(tag, "onVideoStart");
                // The video start, completion, reward and skip events are forwarded one for one.
                // callRewardVerify runs once for each onAdReward the SDK sends.
                callVideoStart();
            }

            @Override
            public void onAdPlayFailure(VlionAdError vlionAdError) {
                DeveloperLog.LogE(tag, "onAdPlayFailure:i=3&s=" + vlionAdError);
                if (status == 1) {
                    callAdCacheFail("0", vlionAdError + "");
                } else {
                    callLoadFail("1", vlionAdError + "");
                }
            }

            @Override
            public void onAdExposure() {
                DeveloperLog.LogE(tag, "onAdExposure");
                callAdShow();
            }

            @Override
            public void onAdClose() {
                DeveloperLog.LogE(tag, "onAdClose");
                callAdDismiss();
            }

            @Override
            public void onVideoCompleted() {
                DeveloperLog.LogE(tag, "onVideoCompleted");
                callVideoComplete();
            }

            @Override
            public void onAdReward() {
                DeveloperLog.LogE(tag, "onAdReward");
                callRewardVerify();
            }

            @Override
            public void onAdClick() {
                DeveloperLog.LogE(tag, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdVideoSkip() {
                DeveloperLog.LogE(tag, "onAdVideoSkip");
                callVideoSkip();
            }
        });
        vlionRewardedVideoAd.loadAd();
    }

    @Override
    public void destroy() {
        // Neither the ad object nor status is cleared.
        if (vlionRewardedVideoAd != null)
            vlionRewardedVideoAd.destroy();
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        // Throws NullPointerException if load has not created the ad yet.
        vlionRewardedVideoAd.showAd(activity);
    }

    @Override
    public AdnReadyStatus isReady() {
        // Ready only after onAdLoadSuccess; before then this returns ADN_NOT_READY.
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }
}
