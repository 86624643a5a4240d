/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.common.Ilistener;

import android.view.View;

public interface XAdNativeExpressListener {
    void onADIsVideo(boolean isVideo);

    void onRenderSuccess(View view, int width, int height);

    void onExposure();

    void onAdRequest();

    void onClick();

    void onAdClose();

    void onNoAd(String msg);
}
