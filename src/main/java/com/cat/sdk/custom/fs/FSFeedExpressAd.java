/*
 * Adapts one loaded IFissionNative to the framework's express feed bean. Readiness is always
 * reported as ready, and register only logs. renderView attaches an interaction listener that maps
 * close, both kinds of click, show and show failure to call* methods, then reports render success
 * straight away. The bidding price and the express view both come from the native ad, and
 * onDestroy drops the reference to it.
 */
package com.cat.sdk.custom.fs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

/**
 * Wraps a single IFissionNative as an express feed ad. init must run before renderView,
 * getBiddingPrice or getExpressView, since all three dereference nativeAd.
 */
public class FSFeedExpressAd extends UMTCustomFeedAdBean {

    private IFissionNative nativeAd;
    private String tag = "FSFeedExpressAd";
    /**
     * Kept from init because getExpressView passes it to the SDK on every call.
     */
    private Context context;
    public void init(Context context,IFissionNative nativeAd) {
        this.nativeAd = nativeAd;
        this.context = context;
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd = null;
        }
    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        DeveloperLog.LogE(tag, "AdnReadyStatus");
        return AdnReadyStatus.ADN_READY;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView umtFeedAdView, UMTFeedExtraInfo umtFeedExtraInfo) {
        DeveloperLog.LogE(tag, "register");
    }

    @Override
    public void renderView() {
        DeveloperLog.LogE(tag, "renderView");
        // Render success is reported as soon as this listener is attached, without waiting for any
        // SDK render callback.
        nativeAd.setNativeExpressListener(new IFissionNative.NativeExpressInteractionListener() {
            @Override
            public void onClose() {
                DeveloperLog.LogE(tag, "onClose");
                callAdDismiss();
            }

            @Override
            public void onCreativeClick(View view) {
                DeveloperLog.LogE(tag, "onCreativeClick");
                // A creative click and a plain click are each reported as one ad click.
                callAdClick();
            }

            @Override
            public void onClick(View view) {
                DeveloperLog.LogE(tag, "callAdClick");
                callAdClick();
            }

            @Override
            public void onShow() {
                DeveloperLog.LogE(tag, "onShow");
                callAdShow();
            }

            @Override
            public void onShowFailed(int code, String msg) {
                DeveloperLog.LogE(tag, "onShowFailed");
                // The SDK code is turned into a string and msg is passed on as it is.
                callAdShowError(code+"", msg);
            }
        });
        callRenderSucc();
    }

    @Override
    public long getBiddingPrice() {
        DeveloperLog.LogE(tag, "getBiddingPrice isClientBidding = " + isClientBidding()+",msg="+nativeAd.getECpm());
        // With client bidding the SDK eCPM is the price; otherwise the price is 0.
        if (isClientBidding()) {
            return nativeAd.getECpm();
        }
        return 0;
    }

    @Override
    public int getExpressAdMaterialType() {
        return 19;
    }

    @Override
    public View getExpressView() {
        // getExpressView is called twice, once for the log and once for the return value, each
        // time with the context from init.
        DeveloperLog.LogE(tag, "getExpressView mgView=" + nativeAd.getExpressView(context));
        return nativeAd.getExpressView(context);
    }
}
