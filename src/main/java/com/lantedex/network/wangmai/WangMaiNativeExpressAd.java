/*
 * Wraps one rendered WMAdNativeExpress ad and its view as a feed ad bean for the UMT framework.
 * WangMaiNativeAdapter creates it through createFeedAd and calls init with the SDK object and
 * view. It then forwards SDK exposure, click, close, video-type and error callbacks to adShow,
 * adClick, adDismiss, videoCall and checkShowError, which report through the base class. Show
 * errors are reported only after register has run, and getExpressAdMaterialType returns 0 until
 * videoCall has run.
 */
package com.lantedex.network.wangmai;

import android.app.Activity;
import android.view.View;

import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.ubix.wm.appsdkdex.ads.WMAdNativeExpress;

public class WangMaiNativeExpressAd extends UMTCustomFeedAdBean {

    private final String TAG = "-----WangMaiNativeExpressAd";

    private WMAdNativeExpress nativeAd;
    private View mContainer;

    private boolean isShowStart;
    private int materialPatternType = 0;


    public WangMaiNativeExpressAd() {
    }

    public void init(WMAdNativeExpress nativeAd, View view) {
        this.nativeAd = nativeAd;
        mContainer = view;
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        return AdnReadyStatus.ADN_NO_API;
    }

    /**
     * 返回详细的价格，单位分
     */
    @Override
    public long getBiddingPrice() {
        // The SDK eCPM is read only when client bidding is on; otherwise the price is 0.
        if (isClientBidding()) {
            int ecpm = nativeAd.getECPM();
            showLog(TAG, "ecpm:" + ecpm + "分");
            return ecpm;
        }
        return 0;
    }


    @Override
    public boolean isFeedExpress() {
        return true;
    }

    @Override
    public void renderView() {
        showLog(TAG, "renderView");
        // The SDK already delivered a rendered view, so rendering is reported as successful at
        // once.
        callRenderSucc();
    }


    @Override
    public void register(Activity activity, UMTFeedAdView feedView, UMTFeedExtraInfo extraInfo) {
        showLog(TAG, "register");
        // Nothing is bound to feedView here; the flag only lets checkShowError report errors from
        // now on.
        isShowStart = true;
    }

    @Override
    public View getExpressView() {
        return mContainer;
    }

    @Override
    public void onDestroy() {
        showLog(TAG, "destroy");
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void adShow() {
        showLog(TAG, "adShow");
        callAdShow();
    }

    public void adClick() {
        showLog(TAG, "adClick");
        callAdClick();
    }

    public void adDismiss() {
        showLog(TAG, "adDismiss");
        callAdDismiss();
    }

    public void checkShowError(String message) {
        if (isShowStart) {
            callAdShowError(ErrorConstant.ADN_SHOW_FAIL.getCodeString(), message);
        }
    }

    // 素材类型: 1 视频, 19 非视频
    public void videoCall(boolean isVideo) {
        showLog(TAG, "videoCall " + isVideo);
        if (isVideo) {
            materialPatternType = 1;
        } else {
            materialPatternType = 19;
        }
    }

    @Override
    public int getExpressAdMaterialType() {
        return materialPatternType;
    }

}
