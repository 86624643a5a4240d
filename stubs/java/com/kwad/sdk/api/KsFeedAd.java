/*
 * Stand-in for the Kuaishou ad SDK (com.kwad), not the real SDK: a plain placeholder so that the adapters in
 * com.lantedex.network.kuaishou run here. Behaviour comes from standin.StandIn.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    void setVideoSoundEnable(boolean videoSoundEnable);

    void setVideoPlayConfig(KsAdVideoPlayConfig videoPlayConfig);

    void setAdInteractionListener(AdInteractionListener listener);

    int getECPM();

    void render(AdRenderListener listener);

    View getFeedView(Context context);

    int getMaterialType();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }
}
