/*
 * Adapts the Fission SDK rewarded video to the UMT custom reward adapter. load builds a one-ad
 * slot of type 5 and turns the SDK's load callbacks into callLoadFail, callAdDataLoadSucc and
 * callAdCacheSucc or callAdCacheFail. The loaded video is kept in mFissionRewardVideo. The status
 * field becomes 1 once its material is cached, and isReady reports that field. show needs a
 * successful load first: it attaches an interaction listener that forwards show, click, reward,
 * completion, error and close events, then plays the video. destroy releases the SDK object.
 */
package com.cat.sdk.custom.fs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;

import java.util.List;

import org.json.JSONObject;

public class FSRewardAdapter extends UMTCustomRewardAdapter {

    private String tag = "FSRewardAdapter";

    /**
     * Set by onLoad from the first list element. onMaterialCached reads its eCPM and show plays
     * it; destroy releases it and sets it back to null.
     */
    private IFissionRewardVideo mFissionRewardVideo;

    /**
     * Starts at 0 and onMaterialCached sets it to 1. isReady and onError both branch on it, and
     * nothing in this class sets it back to 0.
     */
    private int status;

    @Override
    public void load(final Context context, UMTAdConfig adConfig, final UMTAdnServerConfig customConfig) {

        // Default slot id from the server config. The JSON lookup below replaces it only when the
        // custom config parses and has a string "slot_id"; otherwise the exception is swallowed
        // and this value stays.
        String slot_id = customConfig.getAdnSlotId();

        try {
            slot_id = new JSONObject(customConfig.getServerCustomConfig()).getString("slot_id");
        } catch (Exception e) {
        }

        // Seconds, with 10 used when the configured value is zero or negative. After the
        // multiplication below, 0 becomes 10000 ms and 3 becomes 3000 ms.
        int timeout = adConfig.fetchAdTimeOut > 0 ? adConfig.fetchAdTimeOut : 10;

        timeout *= 1000;

        DeveloperLog.LogE(tag, "load slot_id=" + slot_id + ",tolerateTime=" + timeout);

        FissionSlot.Builder builder = new FissionSlot.Builder().setContext(context)
                .setSlotType(5)// 该广告位使用类型
                .setSlotId(slot_id)// 广告位id
                .setCount(1);//广告加载个数

        FissionSdk.getLoadManager().loadRewardVideo(builder.build(),//构建广告槽位
                new IFissionLoadManager.RewardVideoLoadListener() {
            @Override
            public void onMaterialCached() {
                DeveloperLog.LogE(tag, "onMaterialCached");
                // Set before reporting, so isReady returns ADN_READY and a later onError is
                // treated as a cache failure.
                status = 1;

                // If getECpm throws, including when onLoad has not yet stored a video, the price
                // stays 0 and is still sent under bidding type 1.
                int price = 0;
                try {
                    price = mFissionRewardVideo.getECpm();
                } catch (Exception e) {

                }
                // 竞价类型为1时带上价格
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }
            }

            /**
             * 物料素材缓存失败
             *
             * @param code 错误码
             * @param msg 错误信息
             */
            @Override
            public void onMaterialCacheFailed(int code, String msg) {
                DeveloperLog.LogE(tag, "onMaterialCacheFailed:code=" + code + ",msg=" + msg);
                callAdCacheFail(code + "", msg);

            }

            /**
             * 广告加载成功
             *
             * @param list mFissionRewardVideo可以展示的物料对象
             */
            @Override
            public void onLoad(List<IFissionRewardVideo> list) {
                DeveloperLog.LogE(tag, "onLoad");
                // A null list ends the load with no callback to the framework; otherwise only the
                // first element is used.
                if (list == null) return;
                DeveloperLog.LogE(tag, "onLoad list size:" + list.size());
                mFissionRewardVideo = list.get(0);
                if (mFissionRewardVideo != null) {
                    callAdDataLoadSucc();
                } else {
                    // A null first element is reported as a load failure with code "1" and message
                    // "1".
                    callLoadFail("1", "1");
                }
            }

            /**
             * 广告加载失败
             *
             * @param errorCode 错误码
             * @param msg       错误信息
             */
            @Override
            public void onError(int errorCode, String msg) {
                DeveloperLog.LogE(tag, "onError");
                // After onMaterialCached the error is reported as a cache failure with code "0";
                // before it, as a load failure with code "1". The SDK errorCode is not passed on
                // either way, and msg + "" turns a null message into the text "null".
                if (status == 1) {
                    callAdCacheFail("0", msg + "");
                } else {
                    callLoadFail("1", msg + "");
                }
            }
        });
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
    public void destroy() {
        // After this, show does nothing until a new onLoad stores another video. status keeps its
        // value.
        if (mFissionRewardVideo != null) {
            mFissionRewardVideo.destroy();
            mFissionRewardVideo = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // With no loaded video this method does nothing and fires no callback.
        if (mFissionRewardVideo != null) {
            // 设置广告的事件监听
            mFissionRewardVideo.setRewardInteractionListener(new IFissionRewardVideo.RewardVideoInteractionListener() {
                @Override
                public void onClose() {
                    DeveloperLog.LogE(tag, "onClose");
                    callAdDismiss();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, Bundle bundle) {
                    DeveloperLog.LogE(tag, "onRewardVerify");
                    // Only a verified reward (rewardVerify true) is passed on. The amount and
                    // bundle are not.
                    if (rewardVerify) {
                        callRewardVerify();
                    }
                }

                @Override
                public void onVideoComplete() {
                    DeveloperLog.LogE(tag, "onVideoComplete");
                    callVideoComplete();
                }

                @Override
                public void onVideoError() {
                    DeveloperLog.LogE(tag, "onVideoError");
                    // The SDK gives no details here, so fixed codes "0" and "1" are sent.
                    callVideoPlayError("0", "1");
                }

                @Override
                public void onClick(View view) {
                    DeveloperLog.LogE(tag, "onClick");
                    callAdClick();
                }

                @Override
                public void onShow() {
                    DeveloperLog.LogE(tag, "onShow");
                    callAdShow();
                }

                @Override
                public void onShowFailed(int errorId, String errorMsg) {
                    DeveloperLog.LogE(tag, "onShowFailed");
                    // A failed show goes through the same video-play-error callback as
                    // onVideoError, with the SDK's error id sent as a string.
                    callVideoPlayError(errorId + "", errorMsg);
                }


            });

            // Called after the listener is set, so events raised during playback go through the
            // callbacks above.
            mFissionRewardVideo.showReward(activity);
        }
    }
}
