/*
 * Wraps one Wangmai express request as a UMN custom native ad. The constructor builds the slot
 * from the params' width and height and attaches a listener, and loadExpressAd starts the request.
 * On render the SDK's view is stored in expressView, which isValid checks, and only then is the
 * load reported as a success. Exposure, click and close are passed on to the base class's
 * notifications.
 */
package com.zaltelio.network.wangmai;

import android.content.Context;
import android.view.View;

import com.ubix.wm.appsdkdex.ads.WMAdNativeExpress;
import com.ubix.wm.common.Ilistener.XAdNativeExpressListener;
import com.ubix.wm.common.bean.WMAdSlot;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.NativeAdInfo;

/**
 * Express native ad backed by one Wangmai request: the SDK renders its view, which register puts
 * into the app's container; the ad reports exposure, clicks and its close.
 */
public class WangMaiNativeExpressAd extends UMNCustomNativeAd {
    private static final String logTag = "----" + WangMaiNativeExpressAd.class.getSimpleName();

    private final WMAdNativeExpress nativeExpressAd;

    public WangMaiNativeExpressAd(Context context, UMNNativeParams params, String slotId, NativeAdInfo info) {
        configInfo = info;
        WMAdSlot adSlot = new WMAdSlot.Builder()
                .setSlotId(slotId)
                .setAdSize(params.width, params.height)
                .builder();
        nativeExpressAd = new WMAdNativeExpress(adSlot, new XAdNativeExpressListener() {
            @Override
            public void onAdRequest() {
                showLog(logTag, "onAdRequest");
            }

            @Override
            public void onRenderSuccess(View view, int width, int height) {
                showLog(logTag, "onRenderSuccess");
                expressView = view;
                // Only bidding slots (biddingType 1) record the SDK's eCPM on the info, and they
                // do it before loadCallback, so the price is already set when the success is
                // reported.
                if (info.getBaseAdConfig().slot.biddingType == 1) {
                    info.setBiddingEcpm(nativeExpressAd.getECPM());
                }
                loadCallback(true, getAdType(), WangMaiNativeAd.SID);
            }

            @Override
            public void onADIsVideo(boolean isVideo) {
                // Video ads get type "1" and all others "2"; the render callback passes on
                // whichever type was set by then.
                setAdType(isVideo ? "1" : "2");
            }

            @Override
            public void onNoAd(String error) {
                showLog(logTag, "onNoAd " + error);
                // Once rendered, a later error is no longer a missing fill.
                if (expressView == null) {
                    loadFailCallback("没有广告填充", "-1000", error);
                }
            }

            @Override
            public void onExposure() {
                showLog(logTag, "onExposure");
                notifyAdExposure();
            }

            @Override
            public void onClick() {
                showLog(logTag, "onClick");
                notifyAdClicked();
            }

            @Override
            public void onAdClose() {
                showLog(logTag, "onAdClose");
                // The rendered view is taken down before the close reaches the app.
                removeExpressView();
                notifyAdClose();
            }
        });
    }

    public void loadExpressAd(AdLoadListener callBack) {
        // The listener is stored before load() so that the callbacks fired by this request can
        // reach it.
        loadListener = callBack;
        nativeExpressAd.load();
    }

    @Override
    public boolean isValid() {
        return expressView != null;
    }

    @Override
    public void destroy() {
        super.destroy();
        showLog(logTag, "destroy");
        nativeExpressAd.destroy();
    }
}
