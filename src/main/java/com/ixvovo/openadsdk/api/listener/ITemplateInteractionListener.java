package com.ixvovo.openadsdk.api.listener;

import android.view.View;

import com.ixvovo.openadsdk.common.AdError;

/**
 * 模板广告的回调, called on the main thread.
 */
public interface ITemplateInteractionListener {
    /**
     * @param adView the rendered ad view, to be added to the host's container
     */
    void onAdRenderSuccess(View adView);

    void onAdRenderFail(AdError error);

    void onAdClicked(View adView);

    void onAdShake();

    void onAdClosed();

    void onAdFinished();
}
