/*
 * Wraps one loaded express native ad from the third-party SDK as a feed ad. init stores the bean
 * and the price, publishes the bean's extra map and material info, and bridges the SDK's exposure,
 * click, close and video callbacks to the feed callbacks. renderView has to run before register,
 * because register attaches the SDK view only when the container that renderView creates exists.
 * Pause and resume are forwarded to the bean, and destroy releases the bean and empties the
 * container.
 */
package com.lantedex.network.adx;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.lantedex.utils.BaseUtils;
import com.zaltelio.adtype.nativead.api.UMNNativeAdBean;
import com.zaltelio.adtype.nativead.api.UMNNativeAdView;
import com.zaltelio.adtype.nativead.api.UMNNativeEventListener;
import com.zaltelio.adtype.nativead.api.UMNNativeMediaListener;

import java.util.HashMap;

public class AdxFeedExpressAd extends UMTCustomFeedAdBean {
    private final String TAG = "AdxFeedExpressAd";

    private FrameLayout container;
    private UMNNativeAdBean nativeAdBean;
    /**
     * Already truncated to a long by the loader, and returned unchanged by getBiddingPrice.
     */
    private long price;

    private UMNNativeAdView feedAdView;

    /**
     * The SDK listeners are attached here, so exposure, click, close and video events reach the
     * feed callbacks only after init has run.
     */
    public void init(UMNNativeAdBean nativeAdBean, long price) {
        this.nativeAdBean = nativeAdBean;
        HashMap<String, Object> adnExtraInfo = new HashMap<>();
        // The ADN's extra map is exposed under the key "lantedex_adx".
        adnExtraInfo.put(AdxInitManager.ADX, nativeAdBean.extraMap);
        setAdnExtraInfo(adnExtraInfo);
        this.price = price;
        reportMaterial(AdxUtils.createMaterialInfo(nativeAdBean));
        nativeAdBean.setNativeEventListener(new UMNNativeEventListener() {
            @Override
            public void onAdExposure() {
                showLog(TAG, "onAdExposure");
                callAdShow();
            }

            @Override
            public void onAdClicked() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdClose() {
                showLog(TAG, "onAdClose");
                callAdDismiss();
            }
        });

        nativeAdBean.setNativeMediaListener(new UMNNativeMediaListener() {
            @Override
            public void onVideoStart() {
                showLog(TAG, "onVideoStart");
                callVideoStart();
            }

            @Override
            public void onVideoEnd() {
                showLog(TAG, "onVideoEnd");
                callVideoFinish();
            }

            @Override
            public void onVideoError() {
                showLoge(TAG, "onVideoError");
                callVideoError(ErrorConstant.ADN_VIDEO_FAIL.getCodeString(), ErrorConstant.ADN_VIDEO_FAIL.getMsg());
            }
        });
    }

    @Override
    public View getExpressView() {
        // Stays null until renderView has run.
        return container;
    }

    @Override
    public long getBiddingPrice() {
        return price;
    }

    @Override
    public void onDestroy() {
        showLog(TAG, "onDestroy");
        if (nativeAdBean != null) {
            nativeAdBean.destory();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        // Ready only while the bean exists and the SDK still reports it as valid.
        if (nativeAdBean != null && nativeAdBean.isValid()) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView adView, UMTFeedExtraInfo adExtraInfo) {
        showLog(TAG, "register");
        // Falls back to the context from BaseUtils when no activity is given.
        if (activity != null) {
            feedAdView = new UMNNativeAdView(activity);
        } else {
            feedAdView = new UMNNativeAdView(BaseUtils.getContext());
        }
        // With no container, the new view is created but never attached, rendered or registered.
        if (container != null) {
            container.addView(feedAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            nativeAdBean.renderView(feedAdView, null);
            nativeAdBean.register(feedAdView, null);
        }
    }

    @Override
    public int getExpressAdMaterialType() {
        // SDK express type "1" maps to material type 1 and "2" maps to 19; a null bean or any
        // other value gives 0.
        if (nativeAdBean != null) {
            if ("1".equals(nativeAdBean.getNativeExpressType())) {
                return 1;
            } else if ("2".equals(nativeAdBean.getNativeExpressType())) {
                return 19;
            }
        }
        return 0;
    }

    @Override
    public void renderView() {
        showLog(TAG, "renderView");
        // Only creates an empty container and reports success at once; the SDK view is added later
        // in register. Each call replaces the previous container.
        container = new FrameLayout(BaseUtils.getContext());
        callRenderSucc();
    }

    @Override
    public void onPause() {
        // The base class handles pause first, and the SDK bean is paused after it, if present.
        super.onPause();
        showLog(TAG, "onPause");
        if (nativeAdBean != null) {
            nativeAdBean.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showLog(TAG, "onResume");
        if (nativeAdBean != null) {
            nativeAdBean.onResume();
        }
    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }
}
