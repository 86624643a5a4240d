/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdFailed(int errorCode);

    void onAdLoaded(View view);

    void onAdShown();

    void onAdClosed();

    void onAdClosed(View view);

    void onAdClick();
}
