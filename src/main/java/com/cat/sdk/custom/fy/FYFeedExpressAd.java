/*
 * Wraps one Ptg SDK native express ad as a UMT feed ad bean. init stores the SDK ad, and
 * renderView attaches an interaction listener and starts rendering. That listener forwards show,
 * click, dismiss and render results to the framework, and getExpressView then returns the SDK's
 * view. The bean reports itself as express and ready, and gives a bidding price only under client
 * bidding.
 */
package com.cat.sdk.custom.fy;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

public class FYFeedExpressAd extends UMTCustomFeedAdBean {

    private String tag = "FYFeedExpressAd";

    private PtgNativeExpressAd mPtgNativeExpressAd;

    /**
     * The context argument is not kept. Only the SDK ad is stored, and the other methods use it
     * without checking for null.
     */
    public void init(Context context, PtgNativeExpressAd ptgNativeExpressAd) {
        mPtgNativeExpressAd = ptgNativeExpressAd;
    }

    /**
     * Only drops this bean's reference; the SDK ad itself is destroyed by FYFeedAdapter.destroy.
     */
    @Override
    public void onDestroy() {
        if (mPtgNativeExpressAd != null) {
            mPtgNativeExpressAd = null;
        }

    }

    /**
     * Returns ADN_READY whatever the state of the wrapped ad.
     */
    @Override
    public AdnReadyStatus getReadyStatus() {
        DeveloperLog.LogE(tag,"AdnReadyStatus");
        return AdnReadyStatus.ADN_READY;
    }

    /**
     * Only logs. Clicks and impressions come through the listener set in renderView, not through
     * the container passed here.
     */
    @Override
    public void register(Activity activity, UMTFeedAdView adContainer, UMTFeedExtraInfo extraInfo) {
        //注册接口
        DeveloperLog.LogE(tag,"register");
    }

    @Override
    public void renderView() {
        DeveloperLog.LogE(tag,"renderView");
        // The listener is set before render() so the render result and later events reach the
        // framework.
        mPtgNativeExpressAd.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {

            @Override
            public void onAdDismiss() {
                DeveloperLog.LogE(tag, "onAdDismiss");
                callAdDismiss();
            }

            @Override
            public void onAdClicked() {
                DeveloperLog.LogE(tag, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdShow() {
                DeveloperLog.LogE(tag, "onAdShow");
                callAdShow();
            }

            @Override
            public void onRenderFail(AdError error) {
                DeveloperLog.LogE(tag, "onRenderFail");
                // The SDK's numeric error code is passed on as a string together with its message.
                callRenderFail(error.getErrorCode() + "", error.getMessage());
            }

            @Override
            public void onRenderSuccess(View view) {
                DeveloperLog.LogE(tag, "onRenderSuccess");
                callRenderSucc();
            }
        });
        mPtgNativeExpressAd.render();
    }

    @Override
    public View getExpressView() {
        DeveloperLog.LogE(tag,"getExpressView mgView="+mPtgNativeExpressAd.getExpressAdView());
        return mPtgNativeExpressAd.getExpressAdView();
    }

    @Override
    public long getBiddingPrice() {
        // The log line calls getEcpm too, so mPtgNativeExpressAd must be non-null even when the
        // price returned is 0.
        DeveloperLog.LogE(tag,"getBiddingPrice isClientBidding = "+isClientBidding()+",msg="+mPtgNativeExpressAd.getEcpm());
        // Under client bidding the SDK's eCPM is the price; otherwise 0 is returned.
        if (isClientBidding()) {
            return mPtgNativeExpressAd.getEcpm();
        } else {
            return 0;
        }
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
