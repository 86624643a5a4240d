/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onLpClosed();

    void onAdPresent();

    void onAdExposed();

    void onAdDismissed();

    void onAdSkip();

    void onAdClick();

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
