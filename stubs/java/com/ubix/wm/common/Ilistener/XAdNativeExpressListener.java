/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.Ilistener;

import android.view.View;

public interface XAdNativeExpressListener {
    void onAdRequest();

    void onRenderSuccess(View view, int width, int height);

    void onADIsVideo(boolean isVideo);

    void onNoAd(String error);

    void onExposure();

    void onClick();

    void onAdClose();
}
