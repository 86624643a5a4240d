/*
 * Turns show-phase events from RewardManager into calls on the app's UMTRewardAdListener. Each
 * method goes through BaseUtils.runInMainThread, so the call runs at once when already on the main
 * thread and is queued otherwise. The ad and info arguments are not read, except on the error
 * path, which builds a UMTErrorInfo from the error and the ad.
 */
package com.lantedex.reward.common;

import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTRewardAd;
import com.lantedex.api.bean.UMTRewardAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.AdCallBack;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.reward.api.RewardManager;
import com.lantedex.utils.BaseUtils;

/**
 * Passes one reward request's results to the app's listener on the main thread, always
 * with the same UMTRewardAd.
 */
public class RewardCallBack extends AdCallBack<UMTRewardAd, UMTRewardAdListener> {

    /**
     * RewardManager makes a new callback in each loadRewardAd call, so each load gets its own
     * UMTRewardAd wrapping that manager.
     */
    public RewardCallBack(UMTRewardAdListener listener, RewardManager manager) {
        super(listener, new UMTRewardAd(manager));
    }

    /**
     * The app's listener has no show-error callback: a failed show reaches it as a video error.
     */
    @Override
    public void onAdShowFail(final AdBean ad, IAdnBridge info, final AdError2 error) {
        // A show failure or show timeout arrives here with the error as given, unlike playback
        // errors, which RewardManager has already wrapped as VIDEO_ERROR.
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

    /**
     * ad and error are final because the Runnable captures them and may run later on the main
     * thread.
     */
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
