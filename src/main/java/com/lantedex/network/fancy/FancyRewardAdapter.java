/*
 * Wraps the PTG SDK's rewarded video ad behind the UMT custom reward adapter contract. load
 * requests the ad by slot id, and on success it stores the ad, reports its material, registers the
 * event listener and reports a cache success with a price. The listener forwards show, click,
 * close, video start, complete, skip, error and reward-verify events to the base class, while
 * pause, resume and progress are only logged. show sets status 5, and the render-error callback
 * reads status to tell a playback failure from a cache failure. isReady, show and destroy use the
 * same stored ad, so before a successful load they report not-ready or do nothing.
 */
package com.lantedex.network.fancy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.NativeAdvertData;
import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.reward.api.UMTCustomRewardAdapter;

public class FancyRewardAdapter extends UMTCustomRewardAdapter {
    public static final String TAG = "FancyRewardAdapter";
    private PtgRewardVideoAd rewardAd;

    @Override
    public void load(final Context context, final UMTAdConfig adConfig, final UMTAdnServerConfig customConfig) {

        AdSlot slot = new AdSlot.Builder()
                .setPtgSlotId(customConfig.getAdnSlotId())
                .build();
        // The SDK gets the application context rather than the passed one, so the pending request
        // holds only the app-wide context.
        PtgAdSdk.get().loadRewardVideoAd(context.getApplicationContext(), slot, new PtgAdNative.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoad(PtgRewardVideoAd ptgRewardVideoAd) {
                showLog(TAG, "onRewardVideoCached");
                // 3: ad loaded
                status = 3;
                rewardAd = ptgRewardVideoAd;
                // A null ad skips material reporting and listener registration, but cache success
                // is still reported below.
                if (rewardAd != null) {
                    NativeAdvertData object = rewardAd.getAdvertData();
                    reportMaterial(FancyMaterialUtils.createMaterialInfo(object));
                }
                // The listener is attached before success is reported, so events raised once the
                // caller reacts to the cached ad already reach this adapter.
                setEventListener();
                // Price is 0 unless the server config asks for client-side bidding.
                int price = handlePrice(customConfig, ptgRewardVideoAd);
                callAdCacheSucc(price);
            }

            @Override
            public void onError(AdError error) {
                showLoge(TAG, "onError code：" + error.getErrorCode() + "  msg:" + error.getMessage());
                callLoadFail(String.valueOf(error.getErrorCode()), error.getMessage());
            }
        });

    }

    private void setEventListener() {
        if (rewardAd != null) {
            rewardAd.setRewardAdInteractionListener(new PtgRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    showLog(TAG, "onAdShow");
                    callAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    showLog(TAG, "onAdVideoBarClick");
                    callAdClick();
                }

                @Override
                public void onAdClose() {
                    showLog(TAG, "onAdClose");
                    callAdDismiss();
                }

                @Override
                public void onRenderError(AdError error) {
                    showLoge(TAG, "onRenderError code：" + error.getErrorCode() + "  msg:" + error.getMessage());
                    // After show has set status 5, a render error counts as a video play error;
                    // before that it is reported as a cache failure.
                    if (status == 5) {
                        callVideoPlayError(String.valueOf(error.getErrorCode()), error.getMessage());
                    } else {
                        callAdCacheFail(String.valueOf(error.getErrorCode()), error.getMessage());
                    }
                }

                @Override
                public void onVideoComplete() {
                    showLog(TAG, "onVideoComplete");
                    callVideoComplete();
                }

                @Override
                public void onVideoError(int errCode, String errMsg) {
                    showLoge(TAG, "onVideoError");
                    // The SDK's own errCode and errMsg are dropped here, and every video error is
                    // reported with the fixed VIDEO_ERROR code and message.
                    callVideoPlayError(String.valueOf(ErrorConstant.VIDEO_ERROR.getCode()), ErrorConstant.VIDEO_ERROR.getMsg());
                }

                @Override
                public void onRewardVerify(boolean verifyResult, Bundle bundle) {
                    showLog(TAG, "onRewardVerify");
                    // Only a successful verification grants the reward; a failed one is only
                    // logged, and the bundle is not read.
                    if (verifyResult) {
                        callRewardVerify();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    showLog(TAG, "onSkippedVideo");
                    callVideoSkip();
                }

                @Override
                public void onVideoStart() {
                    showLog(TAG, "onVideoStart");
                    callVideoStart();
                }

                // Pause, resume and progress are only logged and are not forwarded to the base
                // class.
                @Override
                public void onVideoPause() {
                    showLog(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    showLog(TAG, "onVideoResume");
                }

                @Override
                public void onVideoProgressUpdate(long duration, long position) {
                    showLog(TAG, "onVideoProgressUpdate duration=" + duration + ", position=" + position);
                }
            });
        }
    }

    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        // Unlike the other adapters, any exception from detaching or destroying is caught and
        // logged here instead of reaching the caller.
        try {
            if (rewardAd != null) {
                // The listener is detached before destroy so the adapter's callbacks are no longer
                // wired to the destroyed ad.
                rewardAd.setRewardAdInteractionListener(null);
                rewardAd.destroy();
            }
        } catch (Exception e) {
            showException(e);
        }
    }

    @Override
    public void show(Activity activity) {
        showLog(TAG, "show");
        // With no ad or no activity nothing happens and status keeps its loaded value.
        if (rewardAd != null && activity != null) {
            // 5: ad is being shown
            status = 5;
            rewardAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        if (null != rewardAd && rewardAd.isReady()) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    /**
     * Returns the ad's eCPM cast to int when bidding type is 1, otherwise 0; any fractional part
     * is dropped (8.5 becomes 8), and anything thrown is logged and also yields 0.
     */
    private int handlePrice(UMTAdnServerConfig customConfig, PtgRewardVideoAd rewardAd) {
        try {
            // 1: client-side bidding
            if (customConfig.getBiddingType() == 1) {

                int price = (int) rewardAd.getEcpm();
                showLog(TAG, "price:" + price);
                return price;

            }
        } catch (Throwable e) {
            showException(e);
        }
        return 0;
    }

}
