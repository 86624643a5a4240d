/*
 * Loads and shows a BeiZi interstitial for the UMT framework, tracking load state in status. load
 * resolves the slot id and timeout, creates the InterstitialAd with a listener and starts loading.
 * The SDK's loaded callback is reported as cache success, with the eCPM attached for bidding
 * slots. isReady and onAdFailed both branch on status, and show does nothing once destroy has
 * cleared the ad.
 */
package com.cat.sdk.custom.bz;

import android.app.Activity;
import android.content.Context;

import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;
import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

import org.json.JSONObject;

/**
 * BeiZi 插屏适配器
 */
public class BZInterstitialAdapter extends UMTCustomInterstitialAdapter {
    private String tag = "BZInterstitialAdapter";
    private InterstitialAd interstitialAd;
    /**
     * Stays 0 until onAdLoaded sets it to 1; nothing in this class sets it back.
     */
    private int status;


    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        // A "slot_id" in the custom JSON overrides the configured slot; any parse failure keeps
        // the configured one.
        String slotId = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig
                    .getServerCustomConfig());
            slotId = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }

        // The timeout is scaled by 1000, so 3 gives 3000, and 0 or less gives 5000.
        int tolerateTime = config.fetchAdTimeOut > 0 ? config.fetchAdTimeOut * 1000 : 5000;
        DeveloperLog.LogE(tag, "load slot_id=" + slotId + ",tolerateTime=" + tolerateTime);
        interstitialAd = new InterstitialAd(context, slotId,
                new InterstitialAdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        DeveloperLog.LogE(tag, "onAdFailed= error=" + errorCode);
                        // Code "0" marks a failure after loading and "1" a failure before it; the
                        // SDK error becomes the message.
                        if (status == 1) { //已经加载成功，缓存失败
                            callAdCacheFail("0", errorCode + "");
                        } else {
                            callLoadFail("1", errorCode + "");
                        }
                    }

                    @Override
                    public void onAdLoaded() { //在此回调缓存成功
                        DeveloperLog.LogE(tag, "onAdLoaded");
                        status = 1;
                        int cpm = 0;
                        try {
                            // A failing getECPM leaves the price at 0 instead of failing the load.
                            cpm = interstitialAd.getECPM();
                        } catch (Exception e) {

                        }
                        ///判断是否是bidding广告
                        if (customConfig.getBiddingType() == 1) {
                            // Bidding type 1 reports the price, so an eCPM of 150 goes to
                            // callAdCacheSucc(150); any other type reports success without a
                            // price.
                            callAdCacheSucc(cpm);
                        } else {
                            callAdCacheSucc();
                        }
                    }

                    @Override
                    public void onAdShown() {
                        DeveloperLog.LogE(tag, "onAdShown");
                        callAdShow();//曝光回调
                    }

                    @Override
                    public void onAdClosed() {
                        DeveloperLog.LogE(tag, "onInterstitialAdClosed");
                        callAdDismiss();
                    }

                    @Override
                    public void onAdClick() {
                        DeveloperLog.LogE(tag, "onAdClick");
                        callAdClick();//点击回调
                    }
                }, tolerateTime, 1);
        interstitialAd.loadAd();
    }

    @Override
    public AdnReadyStatus isReady() {
        return status == 1 ? AdnReadyStatus.ADN_READY : AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void destroy() {
        // The ad is released whether it loaded, failed or is still loading. The reference is then
        // cleared, so a second call does nothing.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // After destroy the reference is null, so show does nothing.
        if (interstitialAd != null) {
            interstitialAd.showAd(activity);
        }
    }
}
