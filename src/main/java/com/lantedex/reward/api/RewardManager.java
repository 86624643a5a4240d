package com.lantedex.reward.api;

import android.content.Context;
import android.app.Activity;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTRewardAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.BaseAdLoader;
import com.lantedex.common.interfaces.CountDownListener;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.reward.common.RewardCallBack;
import com.lantedex.reward.common.RewardEventListener;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.report.ReportBuilder;
import com.lantedex.utils.report.ReportSender;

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
        callBack = new RewardCallBack(listener, RewardManager.this);

        loadAd(context, config, new LoadResultListener(TAG, ad, callBack));
    }

    /**
     * Only the first call goes on. Without a show, dismiss or show-error callback within 5 s the
     * show fails with SHOW_TIMEOUT.
     */
    public void show(Activity activity) {
        if (executeShowMethod || successAdapter == null) {
            return;
        }
        executeShowMethod = true;

        ReportSender.send(ReportBuilder.buildShowStart(ad, successAdapter.adnConfig));
        if (activity == null) {
            return;
        }
        if (successAdapter.isReady() != AdnReadyStatus.ADN_NOT_READY) {
            ReportSender.send(ReportBuilder.buildShowReady(ad, successAdapter.adnConfig));
        }
        final CountDownListener showListener = new CountDownListener() {
            @Override
            public void onTimeout() {
                LogUtils.showError("激励视频广告展示超时！");
                callBack.onAdShowFail(ad, successAdapter, new AdError2(ErrorConstant.SHOW_TIMEOUT));
            }
        };
        RewardEventListener rewardListener = new RewardEventListener() {
            @Override
            public void onAdClick(IAdnBridge info) {
                callBack.onAdClick(ad, info);
            }

            @Override
            public void onAdDismiss(IAdnBridge info) {
                showListener.cancle();
                callBack.onAdDismiss(ad, info);
            }

            @Override
            public void onAdShow(IAdnBridge info) {
                showListener.cancle();
                callBack.onAdShow(ad, info);
            }

            @Override
            public void onAdShowError(IAdnBridge info, AdError2 error) {
                showListener.cancle();
                callBack.onAdShowFail(ad, info, new AdError2(ErrorConstant.SHOW_FAIL.getCodeString(), ErrorConstant.SHOW_FAIL.getMsg(), error.code, error.msg));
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
        };
        showListener.startCountDown(5000);
        ((UMTCustomRewardAdapter) successAdapter).internalShow(activity, rewardListener);
    }
}
