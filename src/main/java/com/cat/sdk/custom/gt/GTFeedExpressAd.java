/*
 * Wraps one NativeAdData as a feed express ad for the mediation layer. init must run first,
 * because renderView, getExpressView and getBiddingPrice all dereference nativeAdData. renderView
 * attaches a listener that forwards close, exposure, click and render-failure events to the base
 * callbacks, then reports render success straight away. Readiness is always reported as ADN_READY,
 * and register only logs.
 */
package com.cat.sdk.custom.gt;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.NativeAdAllEventListener;
import com.adgain.sdk.api.NativeAdData;
import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

public class GTFeedExpressAd extends UMTCustomFeedAdBean {

    private String     tag = "GTFeedExpressAd";

    private NativeAdData nativeAdData ;

    public void init(Context context, NativeAdData adData) {
        nativeAdData = adData;
    }


    @Override
    public void onDestroy() {
        if (null != nativeAdData) {
            // After this, calls to renderView, getExpressView or getBiddingPrice would dereference
            // null.
            nativeAdData = null;
        }
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        DeveloperLog.LogE(tag, "AdnReadyStatus");
        return AdnReadyStatus.ADN_READY;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo umtFeedExtraInfo) {
        DeveloperLog.LogE(tag, "register");
    }

    @Override
    public void renderView() {
        DeveloperLog.LogE(tag, "renderView");

        // The listener is attached before callRenderSucc, so events raised once the view is shown
        // reach the base callbacks. Render success does not wait for the view to be laid out.
        nativeAdData.setNativeAdEventListener(new NativeAdAllEventListener() {
            @Override
            public void onAdClose(View view) {
                DeveloperLog.LogE(tag, "onAdClose");
                callAdDismiss();
            }

            @Override
            public void onAdExposed() {
                DeveloperLog.LogE(tag, "onAdExposed");
                callAdShow();
            }

            @Override
            public void onAdClicked() {
                DeveloperLog.LogE(tag, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdRenderFail(AdError adError) {
                DeveloperLog.LogE(tag, "onAdRenderFail");
                callRenderFail(adError.getErrorCode() + "", adError.getMessage());
            }

        });

        callRenderSucc();
    }


    @Override
    public View getExpressView() {
        DeveloperLog.LogE(tag, "getExpressView mgView=" + nativeAdData.getFeedView());
        // The SDK's feed view is returned directly as the express view.
        return nativeAdData.getFeedView();
    }


    @Override
    public long getBiddingPrice() {
        DeveloperLog.LogE(tag, "getBiddingPrice isClientBidding = " + isClientBidding() + ",msg=" + nativeAdData.getPrice());
        // A price is reported only under client bidding; otherwise the result is 0. The log line
        // above reads getPrice in both cases.
        if (isClientBidding()) {
            return nativeAdData.getPrice();
        }
        return 0;
    }

    @Override
    public int getExpressAdMaterialType() {

        return 19;
    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }
}
