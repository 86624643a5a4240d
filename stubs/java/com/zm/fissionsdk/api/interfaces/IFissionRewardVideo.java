/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface IFissionRewardVideo {
    int getECpm();

    void setRewardInteractionListener(RewardVideoInteractionListener listener);

    void showReward(Activity activity);

    void destroy();

    interface RewardVideoInteractionListener {
        void onClose();

        void onRewardVerify(boolean verify, int amount, Bundle extra);

        void onVideoComplete();

        void onVideoError();

        void onClick(View view);

        void onShow();

        void onShowFailed(int code, String msg);
    }
}
