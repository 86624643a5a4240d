/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.common.Ilistener;

public interface XAdSplashListener {
    void onAdRequest();

    void onAdLoad();

    void onExposure();

    void onNoAd(String msg);

    void onAdDismissed();

    void onAdZoomOut();

    void onAdZoomOutClick();

    void onAdZoomOutDismissed();

    void onClick();
}
