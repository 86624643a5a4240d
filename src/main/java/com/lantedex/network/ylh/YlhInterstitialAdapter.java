/*
 * Wraps an SDK interstitial ad in the UMT custom interstitial base class. `load` builds the ad
 * with a listener that turns SDK callbacks into the base class's `call*` reports, sets video
 * options and then requests the ad. The ad is created only when the context is an `Activity`. The
 * inherited `status` field, set to 5 by `show`, decides whether a later no-ad error is reported as
 * a load failure or a show error. `isReady`, `show` and `destroy` all act on the one
 * `interstitialAd` field, so they do nothing useful until `load` has created it.
 */
package com.lantedex.network.ylh;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

public class YlhInterstitialAdapter extends UMTCustomInterstitialAdapter {

    public static final String TAG = "YlhInterstitialAdapter";
    /**
     * Stays null if `load` has not run or was given a non-`Activity` context; the listener,
     * `isReady`, `show` and `destroy` all read this one field.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void load(Context context, UMTAdConfig carrierConfig, UMTAdnServerConfig customConfig) {
        if (context instanceof Activity) {
            // The anonymous listener reads `interstitialAd` when a callback fires. The field is
            // assigned here, before `loadAD` is called, so callbacks see the created ad.
            interstitialAd = new UnifiedInterstitialAD((Activity) context, customConfig.getAdnSlotId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    showLog(TAG, "onADReceive");
                    // Only bidding type 1 passes the ad's eCPM with the success. Any other value
                    // reports success without a price.
                    if (customConfig.getBiddingType() == 1) {
                        callAdDataLoadSucc(interstitialAd.getECPM());
                    } else {
                        callAdDataLoadSucc();
                    }
                }

                @Override
                public void onVideoCached() {
                    showLog(TAG, "onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    showLoge(TAG, "onNoAD code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
                    // status 5: show() has already been called
                    if (status == 5) {
                        // An error after `show` is attributed to display, so it does not also
                        // produce a load failure.
                        callAdShowError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    } else {
                        callLoadFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    }
                }

                @Override
                public void onADOpened() {
                    showLog(TAG, "onADOpened");
                }

                @Override
                public void onADExposure() {
                    showLog(TAG, "onADExposure");
                    // Exposure, not `onADOpened`, is the event reported as the show.
                    callAdShow();
                }

                @Override
                public void onADClicked() {
                    showLog(TAG, "onADClicked");
                    callAdClick();
                    // When the carrier config asks for it, a click also closes the ad. Any
                    // throwable from `close` is logged and caught so it does not escape the
                    // callback, and the click has already been reported above.
                    if (carrierConfig.interCloseAfterClick) {
                        try {
                            interstitialAd.close();
                        } catch (Throwable e) {
                            showException(e);
                        }
                    }
                }

                @Override
                public void onADLeftApplication() {
                    showLog(TAG, "onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    showLog(TAG, "onADClosed");
                    callAdDismiss();
                }

                @Override
                public void onRenderSuccess() {
                    showLog(TAG, "onRenderSuccess");
                    // Loading is reported in two stages: `onADReceive` reports data loaded, and a
                    // successful render reports the ad cached, with the same bidding rule for the
                    // price.
                    if (customConfig.getBiddingType() == 1) {
                        callAdCacheSucc(interstitialAd.getECPM());
                    } else {
                        callAdCacheSucc();
                    }
                }

                @Override
                public void onRenderFail() {
                    showLoge(TAG, "onRenderFail");
                    callAdCacheFail(ErrorConstant.ADN_LOAD_CACHE_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_CACHE_FAIL.getMsg());
                }

            });
            // Mute status 3 is the only value that turns off muted auto-play; every other value
            // keeps it on.
            boolean autoPlayMuted = getMuteStatus() != 3;
            // Net type 4 maps to play policy 2, and any other value maps to 0.
            int videoPlayPolicy = getVideoPlayNetType() == 4 ? 2 : 0;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayPolicy(videoPlayPolicy) // 设置播放过程中的自动播放策略
                    .setAutoPlayMuted(autoPlayMuted) // 设置音频播放时是否开启自动静音
                    .build();
            interstitialAd.setVideoOption(option);
            interstitialAd.loadAD();
        } else {
            // A non-`Activity` context fails at once without creating an ad, so `isReady` keeps
            // returning not ready.
            callLoadFail(ErrorConstant.CONTEXT_IS_WRONG.getCodeString(), ErrorConstant.CONTEXT_IS_WRONG.getMsg());
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        if (interstitialAd != null) {
            showLog(TAG, "isReady:" + interstitialAd.isValid());
            // Validity is asked of the SDK on each call, so an ad that loaded earlier can still be
            // reported not ready.
            if (interstitialAd.isValid()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    @Override
    public void show(Activity activity) {
        showLog(TAG, "show");
        // If the activity is null or finishing, or no ad exists, nothing is shown, `status` is
        // left unchanged and no error is reported.
        if (activity != null && !activity.isFinishing() && interstitialAd != null) {
            status = 5;
            interstitialAd.show(activity);
        }
    }


    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

}
