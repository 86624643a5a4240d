/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public interface ExpressResponse {
    void setAdDislikeListener(ExpressDislikeListener listener);

    void setAdCloseListener(ExpressCloseListener listener);

    void setInteractionListener(ExpressInteractionListener listener);

    boolean isReady(Context context);

    void render();

    String getECPMLevel();

    View getExpressAdView();

    /** The ad's material; null when the SDK has none to tell. */
    AdData getAdData();

    interface AdData {
        String getVideoUrl();
    }

    interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
