/*
 * Builds an express Pangle native ad. loadExpressAd stores the NativeAdInfo and runs the shared
 * feed load, after which onFeedAdLoad attaches render and dislike callbacks and asks the SDK to
 * render. The rendered view becomes expressView and the load is reported as express. A render
 * failure is reported as a load failure, and a dislike choice removes the view and reports a
 * close.
 */
package com.zaltelio.network.pangle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.NativeAdInfo;

/**
 * Express native ad backed by one Pangle feed ad: the SDK renders its view, which register puts
 * into the app's container; the ad reports exposure, clicks and the user's close (dislike).
 */
public class PangleNativeExpressAd extends PangleFeedAd {
    /**
     * Kept so that an Activity can be handed to the dislike callback.
     */
    private final Context context;

    public PangleNativeExpressAd(Context context, UMNNativeParams params, String slotId) {
        super(context, new AdSlot.Builder()
                .setCodeId(slotId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(params.width, params.height)
                .build());
        this.context = context;
    }

    /**
     * The ad is reported loaded once the SDK has rendered its view.
     */
    public void loadExpressAd(NativeAdInfo info, AdLoadListener callBack) {
        configInfo = info;
        loadFeedAd(callBack);
    }

    @Override
    protected void onFeedAdLoad() {
        // Both callbacks are attached before render() is called, so they are in place for its
        // results.
        feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                showLog(logTag, "onRenderSuccess");
                expressView = view;
                // The rendered ad is always reported as type "2", whatever its material.
                setAdType("2");
                loadCallback(true, getAdType(), 0);
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                showLog(logTag, "onRenderFail " + code + " " + message);
                // The load is only reported after a render succeeds, so a render failure ends the
                // load as a failure.
                loadFailCallback("渲染失败", String.valueOf(code), message);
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
        // With a context that is not an Activity, null is passed as the activity.
        feedAd.setDislikeCallback(context instanceof Activity ? (Activity) context : null, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                showLog(logTag, "onSelected " + value);
                // The view is removed before notifyAdClose, so listeners see it gone.
                removeExpressView();
                notifyAdClose();
            }

            @Override
            public void onCancel() {
            }
        });
        feedAd.render();
    }

    @Override
    public boolean isValid() {
        // expressView is set only by a successful render, so the ad is valid only after one, and
        // only while the SDK says it is ready.
        return expressView != null && feedAd.getMediationManager().isReady();
    }
}
