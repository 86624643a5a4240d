/*
 * Callbacks for a reward video ad's show phase: each takes the ad's UMNAdInfo, except onShowError,
 * which takes the failure's ErrorInfo.
 */
package com.zaltelio.common;

import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

public interface RewardEventListener {
    void onAdShow(UMNAdInfo info);

    void onVideoPlayStart(UMNAdInfo info);

    void onAdClick(UMNAdInfo info);

    void onVideoPlayComplete(UMNAdInfo info);

    void onAdDismiss(UMNAdInfo info);

    void onRewardVerify(UMNAdInfo info);

    void onShowError(ErrorInfo errorInfo);
}
