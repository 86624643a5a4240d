package com.lantedex.reward.api;

import android.content.Context;
import android.app.Activity;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTRewardAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.BaseAdLoader;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.reward.common.RewardCallBack;
import com.lantedex.reward.common.RewardEventListener;

/**
 * Reward video load and show flow, on the pattern of InterstitialManager: load results are forwarded
 * through callBack, and show drives the adapter that won the load.
 */
public class RewardManager extends BaseAdLoader {
    public static final String TAG = "RewardManager";

    public RewardCallBack callBack;

    @Override
    public void init(UMTAdConfig adConfig) {

    }

    public void loadRewardAd(Context context, UMTAdConfig config, AdBean ad, UMTRewardAdListener listener) {
        this.ad = ad;
        callBack = new RewardCallBack(listener, this);

        loadAd(context, config, new LoadResultListener(TAG, ad, callBack));
    }

    /**
     * Only the first call goes on. Without a show, dismiss or show-error callback within 5 s the
     * show fails with SHOW_TIMEOUT.
     */
    public void show(Activity activity) {
        if (!startShow(activity != null)) {
            return;
        }
        RewardShowListener rewardListener = new RewardShowListener();
        rewardListener.startCountDown();
        ((UMTCustomRewardAdapter) successAdapter).internalShow(activity, rewardListener);
    }

    /**
     * The show events go through ShowEventForwarder; the video and reward events, for which no
     * countdown waits, go straight on to callBack.
     */
    private class RewardShowListener extends ShowEventForwarder implements RewardEventListener {

        RewardShowListener() {
            super(callBack, "激励视频广告展示超时！");
        }

        @Override
        public void onVideoStart(IAdnBridge info) {
            callBack.onVideoStart(ad, info);
        }

        @Override
        public void onVideoComplete(IAdnBridge info) {
            callBack.onVideoComplete(ad, info);
        }

        @Override
        public void onVideoSkip(IAdnBridge info) {
            callBack.onVideoSkip(ad, info);
        }

        @Override
        public void onVideoPlayError(IAdnBridge info, AdError2 error) {
            callBack.onVideoPlayError(ad, info, new AdError2(ErrorConstant.VIDEO_ERROR.getCodeString(), ErrorConstant.VIDEO_ERROR.getMsg(), error.code, error.msg));
        }

        @Override
        public void onRewardVerify(IAdnBridge info) {
            callBack.onRewardVerify(ad, info);
        }
    }
}
