package com.lantedex.reward.common;

import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTRewardAd;
import com.lantedex.api.bean.UMTRewardAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.reward.api.RewardManager;
import com.lantedex.utils.BaseUtils;

/**
 * Passes one reward request's results to the app's listener on the main thread, always
 * with the same UMTRewardAd.
 */
public class RewardCallBack {
    private final UMTRewardAdListener listener;
    private final UMTRewardAd rewardAd;

    public RewardCallBack(UMTRewardAdListener listener, RewardManager manager) {
        this.listener = listener;
        this.rewardAd = new UMTRewardAd(manager);
    }

    public void onLoadSuccess(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(rewardAd);
            }
        });
    }

    public void onLoadFail(final AdBean ad, final AdError2 error) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UMTErrorInfo(error, ad));
            }
        });
    }

    public void onAdShow(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(rewardAd);
            }
        });
    }

    public void onAdClick(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(rewardAd);
            }
        });
    }

    public void onAdDismiss(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss(rewardAd);
            }
        });
    }

    /**
     * The app's listener has no show-error callback: a failed show reaches it as a video error.
     */
    public void onAdShowFail(final AdBean ad, IAdnBridge info, final AdError2 error) {
        onVideoPlayError(ad, info, error);
    }

    public void onVideoStart(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
            }
        });
    }

    public void onVideoComplete(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayComplete();
            }
        });
    }

    public void onVideoSkip(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onVideoSkip();
            }
        });
    }

    public void onVideoPlayError(final AdBean ad, IAdnBridge info, final AdError2 error) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayError(new UMTErrorInfo(error, ad));
            }
        });
    }

    public void onRewardVerify(AdBean ad, IAdnBridge info) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify();
            }
        });
    }
}
