/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.common.Ilistener;

import android.os.Bundle;

public interface XAdRewardVideoListener {
    void onAdLoad();

    void onVideoComplete();

    void onRewarded(boolean rewarded, Bundle extra);

    void onVideoError(String msg);

    void onExposure();

    void onAdRequest();

    void onClick();

    void onAdClose();

    void onNoAd(String msg);
}
