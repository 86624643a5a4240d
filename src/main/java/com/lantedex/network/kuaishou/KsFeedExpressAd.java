/*
 * Wraps one loaded KsFeedAd as a platform feed ad bean. init must run first, because it stores the
 * SDK ad that every later method reads, and renderView and getExpressView use it without a null
 * check. init also reports material info, applies the mute and autoplay settings, and attaches a
 * listener that forwards clicks, impressions and dislikes to the bean's callbacks. Price, material
 * type and ready status are answered from the stored ad or from fixed values.
 */
package com.lantedex.network.kuaishou;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.lantedex.utils.BaseUtils;

public class KsFeedExpressAd extends UMTCustomFeedAdBean {
    private static final String TAG = KsFeedExpressAd.class.getSimpleName();
    private KsFeedAd expressResponse;

    /**
     * Called by the adapter right after createFeedAd, before the bean is handed to callLoadAdSucc.
     */
    public void init(KsFeedAd ksFeedAd) {
        expressResponse = ksFeedAd;

        /**
         * 设置物料信息
         */
        reportMaterial(KsUtils.createMaterialInfo(ksFeedAd));

        /**
         * 设置声音设置
         */
        int muteStatus = getMuteStatus();
        // Only mute status 3 turns sound on. For example, status 1 makes isMute true, so
        // setVideoSoundEnable(false) is called.
        boolean isMute = muteStatus != 3;
        ksFeedAd.setVideoSoundEnable(!isMute);
        /**
         * 设置自动播放设置
         */
        int playType = getVideoPlayNetType() == 4 ? 3 : 2;
        // playType is 3 when getVideoPlayNetType() returns 4 and 2 otherwise. The sound flag is
        // repeated here so the play config agrees with setVideoSoundEnable.
        ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                .videoAutoPlayType(playType)
                .videoSoundEnable(!isMute)
                .build());

        expressResponse.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdShow() {
                showLog(TAG, "onAdShow");
                callAdShow();
            }

            @Override
            public void onDislikeClicked() {
                showLog(TAG, "onDislikeClicked");
                // The dislike is reported with fixed values -1, "" and 0, and is followed by a
                // dismiss, so the host sees both events in that order.
                callDislikeClick(-1, "", 0);
                callAdDismiss();
            }

            // Download-tip dialog events are only logged and reach no callback.
            @Override
            public void onDownloadTipsDialogShow() {
                showLog(TAG, "onDownloadTipsDialogShow");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                showLog(TAG, "onDownloadTipsDialogDismiss");
            }
        });
    }


    @Override
    public long getBiddingPrice() {
        // The SDK's eCPM is returned only under client bidding and after init; otherwise the price
        // is 0.
        if (isClientBidding() && expressResponse != null) {
            showLog(TAG, "price:" + expressResponse.getECPM());
            return expressResponse.getECPM();
        }
        return 0;
    }

    @Override
    public void renderView() {
        showLog(TAG, "renderView");
        // Rendering is asynchronous, and its outcome arrives only through callRenderSucc or
        // callRenderFail. The view passed to onAdRenderSuccess is not kept.
        expressResponse.render(new KsFeedAd.AdRenderListener() {
            @Override
            public void onAdRenderSuccess(View view) {
                showLog(TAG, "onAdRenderSuccess");
                callRenderSucc();
            }

            @Override
            public void onAdRenderFailed(int err, String msg) {
                showLoge(TAG, "onAdRenderFailed code:" + err + " msg:" + msg);
                callRenderFail("" + err, msg);
            }
        });
    }

    @Override
    public View getExpressView() {
        // Fetches the feed view with the application-level context from BaseUtils, separately from
        // the render callback's view.
        return expressResponse.getFeedView(BaseUtils.getContext());
    }

    @Override
    public int getExpressAdMaterialType() {
        // Maps the Kuaishou material type to the platform's material type
        if (expressResponse != null) {
            // Kuaishou types 1 or 8 map to 1, type 0 to 0, type 2 to 19, and types 3 or 5 to 12.
            // Any other type, or a missing ad, maps to 0.
            if (expressResponse.getMaterialType() == 1 ||
                    expressResponse.getMaterialType() == 8) {
                return 1;
            } else if (expressResponse.getMaterialType() == 0) {
                return 0;
            } else if (expressResponse.getMaterialType() == 2) {
                return 19;
            } else if (expressResponse.getMaterialType() == 5 || expressResponse.getMaterialType() == 3) {
                return 12;
            }
        }
        return 0;
    }

    @Override
    public void setVideoMute(boolean mute) {
        showLog("setVideoMute mute:" + mute);
        // Before init, the call is only logged; afterwards mute=true disables the ad's sound.
        if (expressResponse != null) {
            expressResponse.setVideoSoundEnable(!mute);
        }
    }

    @Override
    public boolean isFeedExpress() {
        // Marks this bean as template-rendered, as opposed to the native wrapper.
        return true;
    }

    /**
     * Left empty; clicks and impressions arrive through the listener set in init.
     */
    @Override
    public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo extraInfo) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        // Reports ready unconditionally, without checking the SDK ad.
        return AdnReadyStatus.ADN_READY;
    }

}
