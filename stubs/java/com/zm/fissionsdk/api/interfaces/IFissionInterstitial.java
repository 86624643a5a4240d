/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api.interfaces;

import android.app.Activity;
import android.view.View;

public interface IFissionInterstitial {
    int getECpm();

    void setInterstitialInteractionListener(InterstitialInteractionListener listener);

    void showInterstitial(Activity activity);

    void destroy();

    interface InterstitialInteractionListener {
        void onClose();

        void onClick(View view);

        void onShow();

        void onShowFailed(int code, String msg);
    }
}
