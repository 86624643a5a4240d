/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.nativepot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ubix.wm.common.Ilistener.IWMAppDownloadListener;

import java.util.List;

import standin.StandIn;

/** A self-render ad: the app draws it; the response reports its exposure and clicks. */
public class NativeWMResponse {
    private final Context context;
    private final AdBaseInfo baseInfo = new AdBaseInfo();
    private final Runnable onExposure;
    private final Runnable onClick;
    private boolean exposed;

    public NativeWMResponse(Context context, Runnable onExposure, Runnable onClick) {
        this.context = context;
        this.onExposure = onExposure;
        this.onClick = onClick;
    }

    public AdBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setAppDownloadListener(IWMAppDownloadListener listener) {
    }

    public ViewGroup buildContainer() {
        return new FrameLayout(context);
    }

    public void bindToAdContainer(ViewGroup container, ViewGroup adView) {
        // The stand-in draws nothing of its own: the app's views stay where they are.
    }

    public void registerClickableViews(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(v -> StandIn.post(onClick));
        }
    }

    /** The app says the ad is on screen: one exposure. */
    public void notifyAdViewShow() {
        if (!exposed) {
            exposed = true;
            StandIn.post(onExposure);
        }
    }

    public WMVideoBean buildVideoView(WMVideoOption option, WMVideoListener listener) {
        return new WMVideoBean(new View(context), new WMVideoControl(listener));
    }
}
