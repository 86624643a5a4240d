/*
 * The public entry point. init checks its arguments, stores the app's settings, restores cached
 * data and then requests the remote config, which ends in the callback. AdLoader starts one load
 * per call. Each load gets a fresh format manager and an AdBean with a random request id and a
 * format code: 1 splash, 2 feed, 3 reward, 5 interstitial.
 */
package com.lantedex;

import android.content.Context;
import android.text.TextUtils;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTFeedAdListener;
import com.lantedex.api.bean.UMTInterstitialAdListener;
import com.lantedex.api.bean.UMTRewardAdListener;
import com.lantedex.api.bean.UMTSplashAdListener;
import com.lantedex.api.init.UMTInitCallBack;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.base.bean.AdBean;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.request.CacheConfigManager;
import com.lantedex.common.request.RequestRefresher;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.FeedManager;
import com.lantedex.interstitial.api.InterstitialManager;
import com.lantedex.reward.api.RewardManager;
import com.lantedex.splash.api.SplashManager;
import com.lantedex.utils.BaseUtils;

import java.util.UUID;

/**
 * The app's entry: init once, then load ads through a loader.
 */
public class UMTSDK {

    /**
     * Keeps the app's settings, restores the cached config and strategies, then fetches the
     * config from the ad server. The callback runs on the main thread.
     */
    public static void init(Context context, UMTInitConfig initConfig, final UMTInitCallBack callBack) {
        // The first failing check wins: a null context is reported before a null config, and a
        // config with an empty appId gives INIT_FAIL_APPID_ERROR.
        final ErrorConstant error = context == null ? ErrorConstant.INIT_FAIL_CONTEXT_ERROR
                : initConfig == null ? ErrorConstant.INIT_FAIL_CONFIG_ERROR
                : TextUtils.isEmpty(initConfig.appId) ? ErrorConstant.INIT_FAIL_APPID_ERROR : null;
        if (error != null) {
            // A failure is posted to the main thread and init stops without touching AppConfig or
            // the cache.
            BaseUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    callBack.onFail(error.getCode(), error.getMsg());
                }
            });
            return;
        }
        // The order is settings stored, cache restored, then the config request that reports to
        // callBack.
        AppConfig.init(context, initConfig);
        CacheConfigManager.init();
        RequestRefresher.requestConfig(callBack);
    }

    /**
     * Each call returns a new loader, and loaders hold no state.
     */
    public static AdLoader createAdLoader() {
        return new AdLoader();
    }

    /**
     * Starts one request per call; each format has its own manager and public ad.
     */
    public static class AdLoader {

        public void loadSplashAd(Context context, UMTAdConfig config, UMTSplashAdListener listener) {
            // Format code 1 marks a splash request.
            new SplashManager().loadSplashAd(context, config, createAdBean(config, 1), listener);
        }

        public void loadFeedAd(Context context, UMTAdConfig config, UMTFeedAdListener listener) {
            new FeedManager().loadFeedAd(context, config, createAdBean(config, 2), listener);
        }

        public void loadRewardAd(Context context, UMTAdConfig config, UMTRewardAdListener listener) {
            new RewardManager().loadRewardAd(context, config, createAdBean(config, 3), listener);
        }

        public void loadInterstitialAd(Context context, UMTAdConfig config, UMTInterstitialAdListener listener) {
            // Interstitials use code 5; code 4 is not used here.
            new InterstitialManager().loadInterstitialAd(context, config, createAdBean(config, 5), listener);
        }

        private static AdBean createAdBean(UMTAdConfig config, int adapterType) {
            AdBean ad = new AdBean();
            // A random UUID gives each request its own id, even for the same slot.
            ad.requestId = UUID.randomUUID().toString();
            ad.slotId = config.slotId;
            ad.typeInfo.adapterType = adapterType;
            ad.adConfig = config;
            return ad;
        }
    }
}
