/*
 * Callbacks of a reward ad: a load result through onAdLoadSuccess or onError, then show, click,
 * playback, reward and dismiss events.
 */
package com.zaltelio.adtype.reward.api;

import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;

public interface UMNRewardListener {
    void onAdLoadSuccess(UMNAdInfo info);

    /**
     * The load failed.
     */
    void onError(UMNError error);

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onRewardVerify();

    void onVideoSkip();

    /**
     * The ad failed while showing.
     */
    void onVideoPlayError(UMNError error);
}
