/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.splash;

import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdData;
import com.meishu.sdk.core.loader.InteractionListener;

public interface ISplashAd {
    MsAdData getData();

    void setInteractionListener(InteractionListener listener);

    void showAd(ViewGroup container);
}
