/*
 * Loads and shows one interstitial ad through the Vlion SDK for the UMT mediation layer. load
 * builds the slot config and a VlionInterstitialAd whose listener turns SDK events into cache,
 * load, show, click and dismiss callbacks. The status field records a successful load. isReady
 * reads it, and the failure callback also uses it to choose how to report. load must run before
 * show, because show uses the ad object that load creates.
 */
package com.cat.sdk.custom.rs;

import android.app.Activity;
import android.content.Context;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialAd;
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialListener;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

import org.json.JSONObject;

public class RSInterstitialAdapter extends UMTCustomInterstitialAdapter {

    private String tag = "RSInterstitialAdapter";

    private VlionInterstitialAd vlionInterstitialAd;
    /**
     * 0 until onAdLoadSuccess sets it to 1. Nothing in this class sets it back.
     */
    private int status;

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig customConfig) {
        // The slot id resolves the same way as in the feed adapter: the mediation slot id,
        // replaced by "slot_id" from the server JSON when present.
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
        DeveloperLog.LogE(tag, "load slot_id=" + slot_id + ",tolerateTime=" + tolerateTime);
        // 1.创建参数配置类
        VlionSlotConfig vlionSlotConfig = new VlionSlotConfig.Builder()
                .setSlotID(slot_id)                 // 设置广告位id
                .setSize(400, 300)   // 设置广告尺寸
                .setTolerateTime(tolerateTime) // 广告超时时间
                .setImageScale(2)
                .build();
        // 2.创建广告
        vlionInterstitialAd = new VlionInterstitialAd((Activity) context, vlionSlotConfig);
        // 3.设置广告交互监听
        vlionInterstitialAd.setVlionInterstitialListener(new VlionInterstitialListener() {

            @Override
            public void onAdLoadSuccess(double price) {
                DeveloperLog.LogE(tag, "onAdLoadSuccess");
                status = 1;
                // With bidding type 1 the price is passed truncated, so 35.9 becomes 35. Any other
                // type caches without a price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc((long) price);
                } else {
                    callAdCacheSucc();
                }
                // Sent after the cache callback, with price 0 and OtherReason, on every load
                // success.
                vlionInterstitialAd.notifyWinPrice(0, VlionBidderSource.OtherReason);
            }

            @Override
            public void onAdLoadFailure(VlionAdError vlionAdError) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=0&s=" + vlionAdError);
                // A failure after a successful load is reported as a cache failure with code "0".
                // Before that, it is a load failure with code "1".
                if (status == 1) {
                    callAdCacheFail("0", vlionAdError + "");
                } else {
                    callLoadFail("1", vlionAdError + "");
                }
            }

            // Nothing is reported here; the show event is sent only from onAdExposure.
            @Override
            public void onAdRenderSuccess() {
                DeveloperLog.LogE(tag, "onAdRenderSuccess");
            }

            @Override
            public void onAdRenderFailure(VlionAdError vlionAdError) {
                DeveloperLog.LogE(tag, "onAdRenderFailure:i=1&s=" + vlionAdError);
                // Render failures are sent to the show-error callback with code "0", whatever the
                // status is.
                callAdShowError("0", vlionAdError + "");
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
            public void onAdClick() {
                DeveloperLog.LogE(tag, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdShowFailure(VlionAdError vlionAdError) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=0&s=" + vlionAdError);
                callAdShowError("0", vlionAdError + "");
            }
        });
        vlionInterstitialAd.loadAd();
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
        DeveloperLog.LogE(tag, "show");
        // Throws NullPointerException if load has not created the ad yet.
        vlionInterstitialAd.showAd(activity);
    }

    @Override
    public void destroy() {
        // The ad object and status are left as they are after destroy.
        if (vlionInterstitialAd != null)
            vlionInterstitialAd.destroy();
    }

}
