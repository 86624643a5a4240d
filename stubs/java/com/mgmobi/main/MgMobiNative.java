/*
 * Stand-in for the MgMobi ad SDK (com.mgmobi), not the real SDK: a plain placeholder so that the custom network
 * adapters in com.cat.sdk.custom.mg run here. Behaviour comes from standin.StandIn.
 */
package com.mgmobi.main;

import android.content.Context;

import com.mgmobi.main.info.MgMobiAD;
import com.mgmobi.main.info.MgMobiFeedAd;
import com.mgmobi.main.info.MgMobiInterstitialAd;
import com.mgmobi.main.info.MgMobiSplashAd;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandIn;

/** Loads each format; the ad keeps the listener it was loaded with for its later events. */
public class MgMobiNative {
    private static final int NO_AD = 20001;
    private static final String NO_AD_MSG = "no ad";

    public void onCreateMgMobiAdSplash(Context context, MgMobiAD ad, MgMobiSplashListener listener) {
        // No splash render event is ever raised here, so neither onRanderSuccess nor
        // onRanderFailed runs.
        StandIn.load(ad.getCodeId(), () -> listener.onAdSplashLoad(new MgMobiSplashAd(ad.getCodeId())),
                () -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void onCreateRewardVideo(Context context, MgMobiAD ad, MgMoBiRewardVideoAdListener listener) {
        // Show, completion and a reward verify of amount 1 fire together when shown, and
        // onADExpose, onReward and onVideoError are never called; the real SDK reports these as
        // the video plays.
        MgMobiInterstitialAd rewardAd = new MgMobiInterstitialAd(ad.getCodeId(), "reward", () -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(StandIn.rewards(ad.getCodeId()), 1, "reward");
        }, listener::onAdVideoBarClick, listener::onAdClose);
        StandIn.load(ad.getCodeId(), () -> {
            listener.onRewardVideoAdLoad(rewardAd);
            listener.onRewardVideoCached();
        }, () -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void onCreateInterstitial(Context context, MgMobiAD ad, MgMobiInterstitialADListener listener) {
        // The interstitial reports showing through onAdShow only; this stub never calls
        // onADExposure.
        MgMobiInterstitialAd interstitialAd = new MgMobiInterstitialAd(ad.getCodeId(), "interstitial",
                listener::onAdShow, listener::onADClicked, listener::onADClosed);
        StandIn.load(ad.getCodeId(), () -> {
            listener.onInterstitialADLoad(interstitialAd);
            listener.onInterstitialCached();
        }, () -> listener.onAdError(NO_AD_MSG));
    }

    public void onCreateFeed(Context context, MgMobiAD ad, MgMobiFeedAdListener listener) {
        StandIn.load(ad.getCodeId(), () -> listener.onMgAdFeedLoad(Collections.singletonList(new MgMobiFeedAd(ad.getCodeId()))),
                () -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public interface MgMobiInitCallBack {
        void onFinish();
    }

    public interface MgMobiSplashListener {
        void onError(int code, String message);

        void onAdSplashLoad(MgMobiSplashAd splashAd);

        void onRanderFailed();

        void onRanderSuccess();
    }

    public interface MgMoBiRewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(MgMobiInterstitialAd rewardAd);

        void onADExpose();

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onReward(Map<String, Object> map);

        void extendExtra(String extra);
    }

    public interface MgMobiInterstitialADListener {
        void onAdError(String message);

        void onInterstitialCached();

        void onInterstitialADLoad(MgMobiInterstitialAd interstitialAd);

        void onADExposure();

        void onAdShow();

        void onADClosed();

        void onADClicked();
    }

    public interface MgMobiFeedAdListener {
        void onError(int code, String message);

        void onMgAdFeedLoad(List<MgMobiFeedAd> list);
    }
}
