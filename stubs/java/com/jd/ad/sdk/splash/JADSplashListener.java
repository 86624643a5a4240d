/* Stand-in for the JD ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.jd.ad.sdk.splash;

import android.view.View;

public interface JADSplashListener {
    void onClick();

    void onClose();

    void onExposure();

    void onLoadFailure(int code, String msg);

    void onLoadSuccess();

    void onRenderFailure(int code, String msg);

    void onRenderSuccess(View view);
}
