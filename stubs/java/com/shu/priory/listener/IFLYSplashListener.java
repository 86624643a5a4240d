/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory.listener;

import com.shu.priory.conn.SplashDataRef;

public interface IFLYSplashListener extends IFLYBaseAdListener<SplashDataRef> {
    void onAdClick(boolean clicked);

    void onAdExposure();

    void onAdSkip();

    void onAdTimeOver();
}
