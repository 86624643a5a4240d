/*
 * Wraps a third-party SDK rewarded-video load and forwards its callbacks to ADRewardListener. The
 * constructor translates the slot id, and loadAD requests the ad asynchronously. The load callback
 * then stores the ad and reports an eCPM-based price. Whether the ad plays by itself depends on
 * admParams.getShow(): with 0 it is shown inside the load callback, and with 1 it waits for an
 * explicit show call. destroy releases whatever ad has been stored.
 */
package com.cat.sdk.ad;

import android.app.Activity;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.UMTSDK;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTRewardAd;
import com.lantedex.api.bean.UMTRewardAdListener;

public class ADRewardVideoAd {
    protected Activity activity;
    /**
     * Null until onAdLoaded runs, so show and destroy do nothing before a successful load.
     */
    private UMTRewardAd rewardAd;
    private ADMParams admParams;
    private ADRewardListener listener;
    private String slot_id;
    private String tag ="ADRewardVideoAd";
    /**
     * requestType 0 means playback failed after loading and 1 means the load itself failed. Note
     * that onADLoadStart actually signals the start of video playback, not the start of the load.
     */
    public interface ADRewardListener {
        void onADClose();//广告关闭

        void onADLoadSuccess(String msg);//广告加载成功

        /**
         * In this class requestType is 0 for a playback error and 1 for a load error.
         */
        void onADLoadedFail(int requestType,String msg);//广告加载失败

        void onADReward();//激励视频达到奖励条件调用


        void onADShow();
        void onADClick();
        void onADLoadStart();

        void onADVideoPlayComplete();
    }
    public ADRewardVideoAd(Activity activity, ADMParams admParams, ADRewardListener listener) {
        this.admParams=admParams;
        this.activity = activity;

        this.listener = listener;

        slot_id = initSlotId(admParams.getSlotId());
    }
    public void loadAD(){
        DeveloperLog.LogE(tag, "loadAD slot_id = " + slot_id);
        UMTAdConfig umtAdConfig = new UMTAdConfig.Builder().setSlotId(slot_id)
                .fetchAdTimeOut(admParams.getFetchAdTimeOut()).build();
        UMTRewardAdListener adListener = new UMTRewardAdListener() {
            @Override
            public void onAdLoaded(UMTRewardAd rewardAd) {
                DeveloperLog.LogE(tag, "onAdLoaded");
                ADRewardVideoAd.this.rewardAd = rewardAd;
                String msg="";
                try {
                    // The price is eCPM times the stored "rate" percentage (default 100) divided
                    // by 100. For example, eCPM 300 with rate 50 gives 150. If anything throws,
                    // msg stays empty and success is still reported.
                    msg=""+rewardAd.getAdnInfo().getEcpm()* SpUtils.getSpInt(activity,"rate",100)/100L;

                }catch (Exception e){

                }

                DeveloperLog.LogE(tag, "onAdLoaded msg=" + msg);
                listener.onADLoadSuccess(msg);
                // Auto-show mode: with getShow() equal to 0 the video plays immediately with the
                // constructor's activity. Any value other than 0 or 1 means the ad is neither
                // auto-shown nor shown by show().
                if (admParams.getShow()==0) {
                    rewardAd.show(activity);
                }
            }

            @Override
            public void onAdShow(UMTRewardAd rewardAd) {
                //广告曝光时触发
                DeveloperLog.LogE(tag, "onAdShow");
                listener.onADShow();
            }

            @Override
            public void onAdClick(UMTRewardAd rewardAd) {
                //广告被点击时触发
                DeveloperLog.LogE(tag, "onAdClick");
                listener.onADClick();
            }

            @Override
            public void onAdDismiss(UMTRewardAd rewardAd) {
                //广告交互层被关闭时触发
                DeveloperLog.LogE(tag, "onAdDismiss");
                listener.onADClose();
            }

            @Override
            public void onVideoPlayStart() {
                DeveloperLog.LogE(tag, "onVideoPlayStart");
                // Playback start is forwarded as onADLoadStart.
                listener.onADLoadStart();
            }

            @Override
            public void onVideoPlayComplete() {
                DeveloperLog.LogE(tag, "onVideoPlayComplete");
                listener.onADVideoPlayComplete();
            }

            @Override
            public void onVideoPlayError(UMTErrorInfo error) {
                //视频播放错误回调
                DeveloperLog.LogE(tag, "onVideoPlayError:i=0&s="+error);
                listener.onADLoadedFail(0,""+error);
            }

            @Override
            public void onVideoSkip() {
                //视频播放跳过时触发
            }

            @Override
            public void onRewardVerify() {
                DeveloperLog.LogE(tag, "onRewardVerify");
                // The reward callback is independent of onADVideoPlayComplete, so callers should
                // grant rewards here rather than on completion.
                listener.onADReward();
            }

            @Override
            public void onError(UMTErrorInfo error) {
                DeveloperLog.LogE(tag, "onError:i=1&s="+error);
                listener.onADLoadedFail(1,""+error);
            }
        };
        UMTSDK.createAdLoader().loadRewardAd(activity, umtAdConfig, adListener);
    }
    /**
     * Acts only in manual mode (getShow() equal to 1) and only after the load has stored an ad;
     * otherwise the call is silently ignored. The activity passed here is used instead of the
     * constructor's.
     */
    public void show(Activity activity){
        DeveloperLog.LogE(tag, "show");
        if (admParams.getShow()==1 ) {
            if (rewardAd!=null){
                rewardAd.show(activity);
            }
        }
    }
    public void destroy(){
        if (rewardAd!=null) {
            rewardAd.destroy();
        }
    }

    /**
     * Maps known incoming slot ids to fixed replacements through separate equality checks; unknown
     * ids pass through unchanged, and a null id throws NullPointerException.
     */
    private String initSlotId(String oldId) {
        String newId = oldId;
        // 15031869
        if (oldId.equals("15031869")) {
            newId = "1000268";
        }

        // 15031364
        if (oldId.equals("15031364")) {
            newId = "1000236";
        }

        // 124364375423066
        if (oldId.equals("124364375423066")) {
            newId = "1000240";
        }

        // 15031332
        if (oldId.equals("15031332")) {
            newId = "1000244";
        }

        // 15001143
        if (oldId.equals("15001143")) {
            newId = "1000248";
        }

        // 15001153
        if (oldId.equals("15001153")) {
            newId = "1000260";
        }

        // 15001138
        if (oldId.equals("15001138")) {
            newId = "1000256";
        }

        // 15021258
        if (oldId.equals("15021258")) {
            newId = "1000275";
        }

        // 15032378
        if (oldId.equals("15032378")) {
            newId = "1000264";
        }

        // 15032230
        if (oldId.equals("15032230")) {
            newId = "1000252";
        }

        return newId;
    }
}
