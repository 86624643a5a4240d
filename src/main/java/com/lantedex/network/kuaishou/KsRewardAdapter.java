/*
 * Loads one rewarded video from the Kuaishou SDK for a configured slot, keeps the first ad
 * returned, and later plays it full screen, turning SDK callbacks into the base adapter's call*
 * events. load sets the inherited status field to 1 on the first result callback, and that value
 * decides whether a later error counts as a load failure or a cache failure. show and isReady both
 * depend on the rewardAd that load stores, and neither does anything useful before it is set.
 */
package com.lantedex.network.kuaishou;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import java.util.List;
import java.util.Map;

public class KsRewardAdapter extends UMTCustomRewardAdapter {
    public static final String TAG = "KsRewardAdapter";


    /**
     * First ad of the latest non-empty result; both load callbacks overwrite it, and show and
     * isReady read it.
     */
    private KsRewardVideoAd rewardAd;

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig customConfig) {
        // A slot id that cannot be parsed becomes -1 instead of throwing, so the request still
        // goes to the SDK with that id.
        long posId = KsUtils.getLongValue(customConfig.getAdnSlotId());
        KsScene.Builder builder = new KsScene.Builder(posId);

        KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                showLoge(TAG, "onError code: " + code + "  msg:" + msg);
                // status is inherited and set to 1 only in onRewardVideoResult, so an error after
                // the data result is reported as a cache failure and one before it as a load
                // failure.
                if (status == 1) {
                    callAdCacheFail(code + "", msg);
                } else {
                    callLoadFail(code + "", msg);
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                showLog(TAG, "onRewardVideoResult");
                // Only the first ad of a non-empty list is kept; a null or empty list is reported
                // as a load failure with the adapter's own error code.
                if (list != null && !list.isEmpty()) {
                    status = 1;
                    rewardAd = list.get(0);
                    reportMaterial(KsUtils.createMaterialInfo(rewardAd));
                    // With bidding type 1 the ad's eCPM is passed up as its price; any other type
                    // reports success without a price.
                    if (customConfig.getBiddingType() == 1) {
                        callAdDataLoadSucc(rewardAd.getECPM());
                    } else {
                        callAdDataLoadSucc();
                    }
                } else {
                    callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                showLog(TAG, "onRewardVideoAdLoad");
                if (list != null && !list.isEmpty()) {
                    // Replaces the ad kept by onRewardVideoResult with the first ad of this list;
                    // material is not reported again here.
                    rewardAd = list.get(0);
                    if (customConfig.getBiddingType() == 1) {
                        callAdCacheSucc(rewardAd.getECPM());
                    } else {
                        callAdCacheSucc();
                    }
                } else {
                    callAdCacheFail(ErrorConstant.ADN_LOAD_CACHE_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_CACHE_FAIL.getMsg());
                }
            }
        });
    }

    /**
     * The listener is attached before playback starts, so every event from this play reaches the
     * base adapter; if the ad is null or no longer enabled, nothing plays and no callback fires.
     */
    private void showRewardVideoAd(Activity activity, KsRewardVideoAd videoAd, KsVideoPlayConfig ksVideoPlayConfig) {
        if (videoAd != null && videoAd.isAdEnable()) {
            videoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    showLog(TAG, "onAdClicked");
                    callAdClick();
                }

                @Override
                public void onPageDismiss() {
                    showLog(TAG, "onPageDismiss");
                    callAdDismiss();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    showLoge(TAG, "onVideoPlayError code" + code + "   extra:" + extra);
                    callVideoPlayError(String.valueOf(code), ErrorConstant.VIDEO_ERROR.getMsg());
                }

                @Override
                public void onVideoPlayEnd() {
                    showLog(TAG, "onVideoPlayEnd");
                    callVideoComplete();
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    showLog(TAG, "onVideoSkipToEnd");
                    callVideoSkip();
                }

                @Override
                public void onVideoPlayStart() {
                    showLog(TAG, "onVideoPlayStart");
                    // A play start counts as both the impression and the video start.
                    callAdShow();
                    callVideoStart();
                }

                @Override
                public void onRewardVerify() {
                    showLog(TAG, "onRewardVerify");
                    callRewardVerify();
                }

                // Both reward overloads report the same single reward event, and the map argument
                // is ignored.
                @Override
                public void onRewardVerify(Map<String, Object> map) {
                    showLog(TAG, "onRewardVerify");
                    callRewardVerify();
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    showLog(TAG, "onRewardStepVerify");

                }

                @Override
                public void onExtraRewardVerify(int extraRewardType) {
                    showLog(TAG, "onExtraRewardVerify");

                }
            });
            videoAd.showRewardVideoAd(activity, ksVideoPlayConfig);
        }
    }

    @Override
    public void show(Activity activity) {
        showLog(TAG, "show");
        // Sound stays on unless the mute status is exactly 2.
        boolean soundEnable = (getMuteStatus() != 2);
        // Without a loaded ad or an activity, show returns silently and sends no error callback.
        if (rewardAd != null && activity != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(soundEnable).build();
            showRewardVideoAd(activity, rewardAd, config);
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        // Ready only when an ad is kept and the SDK still reports it enabled; a null ad or an ad
        // that is no longer enabled both give not ready.
        if (rewardAd != null) {
            showLog(TAG, "isReady:" + rewardAd.isAdEnable());
            if (rewardAd.isAdEnable()) {
                return AdnReadyStatus.ADN_READY;
            }
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void destroy() {

    }


}
