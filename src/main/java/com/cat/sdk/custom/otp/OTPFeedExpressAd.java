/*
 * Wraps one native ad response as an express feed bean. init stores the response. renderView
 * attaches the SDK listener that turns click, exposure, render failure and close into base-class
 * reports, and getExpressView returns the SDK-built view. renderView, getExpressView and
 * getBiddingPrice all read mNativeAdResponse, so they need init to have run and onDestroy not to
 * have cleared it.
 */
package com.cat.sdk.custom.otp;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

public class OTPFeedExpressAd extends UMTCustomFeedAdBean {
    private String tag = "OTPFeedExpressAd";
    private NativeAdResponse mNativeAdResponse;

    public void init(Context context, NativeAdResponse nativeAdResponse) {
        mNativeAdResponse = nativeAdResponse;
    }

    @Override
    public void onDestroy() {
        if (mNativeAdResponse != null) {
            mNativeAdResponse = null;
        }
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        DeveloperLog.LogE(tag, "AdnReadyStatus");
        return AdnReadyStatus.ADN_READY;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView umtFeedAdView, UMTFeedExtraInfo extraInfo) {
        DeveloperLog.LogE(tag, "register");
    }

    @Override
    public void renderView() {
        DeveloperLog.LogE(tag, "renderView");
        // Render success is reported right after the listener is attached, before any SDK render
        // callback. A later onAdRenderFailed can still report failure, with the error code as both
        // code and message.
        mNativeAdResponse.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClick() {
                DeveloperLog.LogE(tag, "onAdClick");
                callAdClick();
            }

            @Override
            public void onADExposed() {
                DeveloperLog.LogE(tag, "onADExposed");
                callAdShow();
            }

            @Override
            public void onAdRenderFailed(int errorCode) {
                DeveloperLog.LogE(tag, "onAdRenderFailed");
                callRenderFail(errorCode + "", errorCode + "");
            }

            @Override
            public void onAdClose() {
                DeveloperLog.LogE(tag, "onAdClose");
                callAdDismiss();
            }
        });

        callRenderSucc();
    }

    @Override
    public View getExpressView() {
        DeveloperLog.LogE(tag, "getExpressView mgView=" + mNativeAdResponse.getNativeView());
        return mNativeAdResponse.getNativeView();
    }

    @Override
    public long getBiddingPrice() {
        DeveloperLog.LogE(tag, "getBiddingPrice isClientBidding = " + isClientBidding()+",msg="+ mNativeAdResponse.getPrice());
        // With client-side bidding the SDK price is returned as is, for example 80 gives 80;
        // otherwise the result is 0.
        if (isClientBidding()) {
            return mNativeAdResponse.getPrice();
        }
        return 0;
    }

    @Override
    public int getExpressAdMaterialType() {
        // A fixed material-type code that does not depend on the response.
        return 19;
    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }
}
