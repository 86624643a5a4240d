/*
 * Loads a native slot through AdLoader, with each source a custom native adapter, and relays the
 * outcome to the app. Bid results and destruction go to the custom native ad stored in each
 * source's NativeAdInfo, and the chosen ad reaches the app as a UMNNativeAdBean.
 */
package com.zaltelio.adtype.nativead.api;

import android.content.Context;

import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAdapter;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.BidResult;
import com.zaltelio.common.NativeAdInfo;
import com.zaltelio.core.AdLoader;
import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;

/**
 * A native ad of one UMN slot. Creating it starts the load; the listener gets the winning ad
 * later.
 */
public class UMNNativeAd extends AdLoader<UMNCustomNativeAdapter> {
    private final UMNNativeListener listener;

    public UMNNativeAd(Context context, UMNNativeParams params, UMNNativeListener listener) {
        super(context, params, UMNCustomNativeAdapter.class);
        this.listener = listener;
        load();
    }

    /**
     * Expects info to be a NativeAdInfo whose nativeAds has at least one ad, as
     * UMNCustomNativeAd.loadCallback ensures.
     */
    private static UMNCustomNativeAd nativeAdOf(UMNAdInfo info) {
        return (UMNCustomNativeAd) ((NativeAdInfo) info).nativeAds.get(0);
    }

    @Override
    protected void loadSource(UMNCustomNativeAdapter adapter, AdLoadConfig config, AdLoadListener loadListener) {
        // Set before loading, because the adapter's custom native ad reports its load through it.
        adapter.loadListener = loadListener;
        adapter.loadCustomAd(context, config, params);
    }

    @Override
    protected void notifyWin(UMNCustomNativeAdapter adapter, UMNAdInfo info, BidResult result) {
        nativeAdOf(info).notifyWin(result);
    }

    @Override
    protected void notifyLoss(UMNCustomNativeAdapter adapter, UMNAdInfo info, BidResult result) {
        nativeAdOf(info).notifyLoss(result);
    }

    @Override
    protected void onLoaded(UMNAdInfo info) {
        listener.onLoaded(new UMNNativeAdBean(nativeAdOf(info), info.extraMap));
    }

    @Override
    protected void onFailed(UMNError error) {
        listener.onError(error);
    }

    /**
     * Destroys the losing sources' ads; the winner's belongs to its UMNNativeAdBean.
     */
    public void destroy() {
        // This is an identity check against the chosen info: with A, B and C loaded and B chosen,
        // only A's and C's ads are destroyed.
        for (UMNAdInfo info : loadedInfos) {
            if (info != getEcpmInfo()) {
                nativeAdOf(info).destroy();
            }
        }
    }
}
