package com.zaltelio.network.pangle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.NativeAdInfo;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

import java.util.List;

/**
 * Express native ad backed by one Pangle feed ad: the SDK renders its view, which register puts
 * into the app's container; the ad reports exposure, clicks and the user's close (dislike).
 */
public class PangleNativeExpressAd extends UMNCustomNativeAd {
    private static final String logTag = "----" + PangleNativeExpressAd.class.getSimpleName();

    private final Context context;
    private final TTAdNative adNative;
    private final AdSlot adSlot;
    private TTFeedAd feedAd;
    private View expressView;

    public PangleNativeExpressAd(Context context, UMNNativeParams params, String slotId) {
        this.context = context;
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(params.width, params.height)
                .build();
    }

    /**
     * The ad is reported loaded once the SDK has rendered its view.
     */
    public void loadExpressAd(NativeAdInfo info, AdLoadListener callBack) {
        configInfo = info;
        loadListener = callBack;
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                showLog(logTag, "onError " + code + " " + message);
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", String.valueOf(code), message).setInfo(configInfo));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onError(-1, "empty ad list");
                    return;
                }
                feedAd = ads.get(0);
                if (configInfo.getBaseAdConfig().settings.biddingType == 1) {
                    configInfo.setBiddingEcpm((int) Double.parseDouble(feedAd.getMediationManager().getShowEcpm().getEcpm()));
                }
                feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        showLog(logTag, "onRenderSuccess");
                        expressView = view;
                        setAdType("2");
                        loadCallback(true, getAdType(), PangleNativeAd.SID);
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        showLog(logTag, "onRenderFail " + code + " " + message);
                        if (loadListener != null) {
                            loadListener.onNoAdError(new ErrorInfo("-1000", "渲染失败", String.valueOf(code), message).setInfo(configInfo));
                        }
                    }

                    @Override
                    public void onAdClick() {
                        showLog(logTag, "onAdClick");
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdShow() {
                        showLog(logTag, "onAdShow");
                        notifyAdExposure();
                    }
                });
                feedAd.setDislikeCallback(context instanceof Activity ? (Activity) context : null, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        showLog(logTag, "onSelected " + value);
                        if (expressView.getParent() != null) {
                            ((ViewGroup) expressView.getParent()).removeView(expressView);
                        }
                        notifyAdClose();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                feedAd.render();
            }
        });
    }

    @Override
    public boolean isValid() {
        return expressView != null && feedAd.getMediationManager().isReady();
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
        if (feedAd != null) {
            feedAd.destroy();
        }
    }
}
