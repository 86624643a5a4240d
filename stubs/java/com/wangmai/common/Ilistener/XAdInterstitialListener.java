/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.common.Ilistener;

public interface XAdInterstitialListener {
    void onAdLoad();

    void onExposure();

    void onAdRequest();

    void onClick();

    void onAdClose();

    void onNoAd(String msg);
}
