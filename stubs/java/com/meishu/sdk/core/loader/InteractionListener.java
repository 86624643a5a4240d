/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();

    void onAdExposure();

    void onAdClosed();
}
