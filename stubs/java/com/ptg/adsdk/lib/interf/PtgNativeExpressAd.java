/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.interf;

import android.view.View;
import android.view.ViewGroup;

import com.ptg.adsdk.lib.model.AdError;

import java.util.List;

public interface PtgNativeExpressAd {
    /** True when the ad was loaded for self rendering (AdSlot.Builder.setSelfRender). */
    boolean isSelfRender();

    void setExpressInteractionListener(AdInteractionListener listener);

    void setVideoAdListener(PtgVideoAdListener listener);

    void setDownloadListener(PtgAppDownloadListener listener);

    NativeAdvertData getAdvertData();

    boolean isVideo();

    CustomizeVideo getCustomizeVideo();

    boolean isReady();

    /** Express: onRenderSuccess(view). Self render: binds the registered views. */
    void render();

    View getExpressAdView();

    /** Self render: the container shows the ad, clicks on the click views click it, the close view dismisses it. */
    void registerAdvertViews(ViewGroup container, List<View> clickViews, List<View> creativeClickViews, View closeView);

    View getMediaView();

    void startVideo();

    void pauseVideo();

    void destroy();

    long getEcpm();

    interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked();

        void onAdShow();

        void onRenderFail(AdError error);

        void onRenderSuccess(View view);
    }

    interface CustomizeVideo {
        String getVideoUrl();

        String getCoverUrl();
    }
}
