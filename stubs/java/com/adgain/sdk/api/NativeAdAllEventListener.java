/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

import android.view.View;

public interface NativeAdAllEventListener {
    void onAdClose(View view);

    void onAdExposed();

    void onAdClicked();

    void onAdRenderFail(AdError error);
}
