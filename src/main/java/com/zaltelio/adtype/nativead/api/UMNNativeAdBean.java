/*
 * Gives the app the winning native ad: each method forwards to the one UMNCustomNativeAd it wraps,
 * and extraMap is the loaded info's map. The usual path is setting the listeners, then renderView,
 * then register, then onPause and onResume, and finally destory.
 */
package com.zaltelio.adtype.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.bean.UMNNativeExtraInfo;

import java.util.Map;

/**
 * The native ad that won a UMN slot, as the app gets it.
 */
public class UMNNativeAdBean {
    public Map<String, Object> extraMap;
    private final UMNCustomNativeAd nativeAd;

    public UMNNativeAdBean(UMNCustomNativeAd nativeAd, Map<String, Object> extraMap) {
        this.nativeAd = nativeAd;
        this.extraMap = extraMap;
    }

    public boolean isNativeExpress() {
        return nativeAd.isNativeExpress();
    }

    /**
     * "1" video, "2" image.
     */
    public String getNativeExpressType() {
        return nativeAd.getAdType();
    }

    /**
     * Returns the ad itself, which extends UMNNativeMaterial, so fields the network sets later
     * show through.
     */
    public UMNNativeMaterial getMaterial() {
        return nativeAd;
    }

    public void setNativeEventListener(UMNNativeEventListener listener) {
        nativeAd.setNativeEventListener(listener);
    }

    public void setNativeMediaListener(UMNNativeMediaListener listener) {
        nativeAd.setNativeMediaListener(listener);
    }

    /**
     * Puts the app's layout (null for an express ad, which the network renders on register) into
     * adView.
     */
    public void renderView(UMNNativeAdView adView, View creative) {
        // Skips a null creative and one already inside adView; a view with another parent is
        // detached first, since Android's addView rejects a view that already has a parent.
        if (creative != null && creative.getParent() != adView) {
            if (creative.getParent() != null) {
                ((ViewGroup) creative.getParent()).removeView(creative);
            }
            adView.addView(creative);
        }
    }

    public void register(UMNNativeAdView adView, UMNNativeExtraInfo extraInfo) {
        nativeAd.regist(adView, extraInfo);
    }

    public boolean isValid() {
        return nativeAd.isValid();
    }

    public void onPause() {
        nativeAd.onPause();
    }

    public void onResume() {
        nativeAd.onResume();
    }

    public void destory() {
        nativeAd.destroy();
    }
}
