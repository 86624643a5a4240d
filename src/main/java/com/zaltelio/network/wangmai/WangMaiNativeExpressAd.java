package com.zaltelio.network.wangmai;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.wm.appsdkdex.ads.WMAdNativeExpress;
import com.ubix.wm.common.Ilistener.XAdNativeExpressListener;
import com.ubix.wm.common.bean.WMAdSlot;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.NativeAdInfo;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * Express native ad backed by one Wangmai request: the SDK renders its view, which register puts
 * into the app's container; the ad reports exposure, clicks and its close.
 */
public class WangMaiNativeExpressAd extends UMNCustomNativeAd {
    private static final String logTag = "----" + WangMaiNativeExpressAd.class.getSimpleName();

    private final WMAdNativeExpress nativeExpressAd;
    private View expressView;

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
                if (info.getBaseAdConfig().slot.biddingType == 1) {
                    info.setBiddingEcpm(nativeExpressAd.getECPM());
                }
                loadCallback(true, getAdType(), WangMaiNativeAd.SID);
            }

            @Override
            public void onADIsVideo(boolean isVideo) {
                setAdType(isVideo ? "1" : "2");
            }

            @Override
            public void onNoAd(String error) {
                showLog(logTag, "onNoAd " + error);
                // Once rendered, a later error is no longer a missing fill.
                if (expressView == null && loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", "-1000", error).setInfo(info));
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
                if (expressView.getParent() != null) {
                    ((ViewGroup) expressView.getParent()).removeView(expressView);
                }
                notifyAdClose();
            }
        });
    }

    public void loadExpressAd(AdLoadListener callBack) {
        loadListener = callBack;
        nativeExpressAd.load();
    }

    @Override
    public boolean isValid() {
        return expressView != null;
    }

    /**
     * extra is null on the express path; the rendered view goes into container.
     */
    @Override
    public void regist(ViewGroup container, UMNNativeExtraInfo extra) {
        super.regist(container, extra);
        if (expressView.getParent() != null) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        container.addView(expressView);
    }

    @Override
    public void destroy() {
        super.destroy();
        showLog(logTag, "destroy");
        nativeExpressAd.destroy();
    }
}
