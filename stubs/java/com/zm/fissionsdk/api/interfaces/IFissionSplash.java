/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface IFissionSplash {
    int getECpm();

    void setSplashInteractionListener(SplashInteractionListener listener);

    void showSplash(ViewGroup container);

    void destroy();

    interface SplashInteractionListener {
        void onShow();

        void onPresent();

        void onShowFailed(int code, String msg);

        void onClick(View view);

        void onClose();

        void onSkip();
    }
}
