/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClosed();

    void onAdRenderFailed();

    void onAdExposure();

    void onAdClicked();
}
