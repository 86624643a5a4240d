package com.zaltelio.adtype.nativead.custom;

import android.view.View;
import android.view.ViewGroup;

import com.zaltelio.adtype.nativead.api.UMNNativeEventListener;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.api.UMNNativeMediaListener;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.BiddingResult;
import com.zaltelio.common.NativeAdInfo;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.LogUtils;

import java.util.ArrayList;

/**
 * Base of a network's loaded native ad: its material, its load report and its events.
 */
public abstract class UMNCustomNativeAd extends UMNNativeMaterial {
    protected NativeAdInfo configInfo;
    protected AdLoadListener loadListener;
    private UMNNativeEventListener eventListener;
    /**
     * For a video ad to report playback.
     */
    protected UMNNativeMediaListener mediaListener;
    /**
     * The view the network rendered for an express ad; null for a self-rendered ad.
     */
    protected View expressView;
    private boolean nativeExpress;

    public abstract boolean isValid();

    public void showLog(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    /**
     * Reports the load: the ad becomes configInfo's native ad. isExpress tells that the network
     * renders it; nothing reads adType and sid.
     */
    protected void loadCallback(boolean isExpress, String adType, int sid) {
        nativeExpress = isExpress;
        if (configInfo.nativeAds == null || configInfo.nativeAds.isEmpty()) {
            ArrayList<UMNCustomNativeAd> nativeAds = new ArrayList<>();
            nativeAds.add(this);
            configInfo.nativeAds = nativeAds;
        }
        if (loadListener != null) {
            loadListener.onAdCacheSuccess(configInfo);
        }
    }

    /**
     * Reports a load that ended without an ad: msg says what failed, code and detail are the
     * network's.
     */
    protected void loadFailCallback(String msg, String code, String detail) {
        if (loadListener != null) {
            loadListener.onNoAdError(new ErrorInfo("-1000", msg, code, detail).setInfo(configInfo));
        }
    }

    public boolean isNativeExpress() {
        return nativeExpress;
    }

    public void setNativeEventListener(UMNNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setNativeMediaListener(UMNNativeMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    protected void notifyAdExposure() {
        if (eventListener != null) {
            eventListener.onAdExposure();
        }
    }

    protected void notifyAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }

    protected void notifyAdClose() {
        if (eventListener != null) {
            eventListener.onAdClose();
        }
    }

    /**
     * Binds the app's close view, when it gave one; extra is null for an express ad, whose rendered
     * view goes into container.
     */
    public void regist(ViewGroup container, UMNNativeExtraInfo extra) {
        if (extra != null && extra.getCloseView() != null) {
            extra.getCloseView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyAdClose();
                }
            });
        }
        if (expressView != null) {
            removeExpressView();
            container.addView(expressView);
        }
    }

    /**
     * Takes the express view out of the container it is in, if any.
     */
    protected void removeExpressView() {
        if (expressView.getParent() != null) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
    }

    public void notifyWin(BiddingResult biddingResult) {
        showLog(getClass().getSimpleName(), "notifyWin");
    }

    public void notifyLoss(BiddingResult biddingResult) {
        showLog(getClass().getSimpleName(), "notifyLoss");
    }

    /**
     * A video ad pauses and resumes its playback here.
     */
    public void onPause() {
        showLog(getClass().getSimpleName(), "onPause");
    }

    public void onResume() {
        showLog(getClass().getSimpleName(), "onResume");
    }

    /**
     * No event reaches the app after this.
     */
    public void destroy() {
        eventListener = null;
        mediaListener = null;
    }
}
