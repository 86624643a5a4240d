package com.zaltelio.adtype.nativead.custom;

import android.content.Context;

import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.NativeAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.AdLoadConfig;

/**
 * Base of a network's native adapter. UMN sets loadListener and calls loadCustomAd with a
 * common.AdLoadConfig and the UMNNativeParams; an adapter overrides the overload of its config
 * type. Its custom native ad reports the load through loadListener.
 */
public abstract class UMNCustomNativeAdapter {
    protected static final String customTag = "-----UMNCustom";

    public AdLoadListener loadListener;
    protected NativeAdInfo nativeInfo;
    protected UMNCustomNativeAd customNativeAd;

    public void loadCustomAd(Context context, com.zaltelio.common.AdLoadConfig config, Object... params) {
        loadCustomAd(context, (AdLoadConfig) config, params);
    }

    /**
     * Reached only by an adapter that overrides neither overload.
     */
    public void loadCustomAd(Context context, AdLoadConfig config, Object... params) {
        createNativeInfo(config);
        if (loadListener != null) {
            loadListener.onNoAdError(new ErrorInfo("-1003", getClass().getSimpleName() + " has no load").setInfo(nativeInfo));
        }
    }

    protected void createNativeInfo(AdLoadConfig config) {
        nativeInfo = new NativeAdInfo(config);
    }
}
