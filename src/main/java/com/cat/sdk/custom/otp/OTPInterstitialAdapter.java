/*
 * Loads and shows an interstitial from the imported ad SDK through the mediation base class. load
 * resolves the slot id and starts an InterstitialAd. Its listener reports data load, cache,
 * failure, show, click and close. The cache callback sets status to 1; isReady reads it, and it
 * turns later failures into cache failures. show and destroy act on the same adInterstitialAd
 * instance.
 */
package com.cat.sdk.custom.otp;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

import org.json.JSONObject;

public class OTPInterstitialAdapter extends UMTCustomInterstitialAdapter {
    private String tag = "OTPInterstitialAdapter";
    /**
     * 0 until onAdCacheLoaded runs, then 1.
     */
    private int status;
    private InterstitialAd adInterstitialAd;

    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        // Server JSON "slot_id" overrides the adn slot id; a missing or malformed config keeps the
        // adn value.
        String slot_id = customConfig.getAdnSlotId();
        try {
            slot_id = new JSONObject(customConfig.getServerCustomConfig()).getString("slot_id");
        } catch (Exception e) {
        }

        DeveloperLog.LogE(tag, "load slot_id=" + slot_id);
        adInterstitialAd = new InterstitialAd(context, slot_id, new InterstitialAdListener() {
            /**
             * 广告加载完毕。
             * （广告数据加载成功，开发者可调用 isReady 接口查看资源是否缓冲完全）
             */
            @Override
            public void onAdLoaded() {
                DeveloperLog.LogE(tag, "onAdLoaded");
                // Data arrival is reported separately; only the cache callback marks the ad ready.
                callAdDataLoadSucc();
            }

            /**
             * 广告已缓存加载。广告关联的资源缓冲完毕，可展示广告。
             */
            @Override
            public void onAdCacheLoaded(boolean exist) {
                DeveloperLog.LogE(tag, "onAdCacheLoaded");
                status = 1;
                int ecpm = 0;
                try {
                    // The price is read from the instance this listener belongs to. If the call
                    // throws, ecpm stays 0.
                    ecpm = adInterstitialAd.getPrice();
                } catch (Exception e) {
                }
                // Bidding type 1 forwards the price, so 120 gives callAdCacheSucc(120); other
                // types report without it.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            /**
             * 广告加载失败。
             */
            @Override
            public void onAdFailedToLoad(int errorCode) {
                DeveloperLog.LogE(tag, "onAdFailedToLoad:error=" + errorCode);
                // After caching, a failure counts as a cache failure with code "0"; before it, as
                // a load failure with code "1". The SDK error code is the message.
                if (status == 1) {
                    callAdCacheFail("" + 0, errorCode + "");
                } else {
                    callLoadFail("" + 1, errorCode + "");
                }
            }

            /**
             * 广告展示成功。
             */
            @Override
            public void onAdShown() {
                DeveloperLog.LogE(tag, "onAdShown");
                callAdShow();
            }

            /**
             * 广告被点击。
             */
            @Override
            public void onAdClicked() {
                DeveloperLog.LogE(tag, "onAdClicked");
                callAdClick();
            }

            /**
             * 广告关闭。
             */
            @Override
            public void onAdClosed() {
                DeveloperLog.LogE(tag, "onAdClosed");
                callAdDismiss();
            }
        });
        adInterstitialAd.loadAd();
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
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        // Shows without checking status; isReady is the readiness check available to callers.
        adInterstitialAd.show(activity);
    }

    @Override
    public void destroy() {
        // Destroyed and then cleared, so a second destroy skips the block.
        if (adInterstitialAd != null) {
            adInterstitialAd.destroy();
            adInterstitialAd = null;
        }

    }
}
