/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdData;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;

import standin.StandIn;

public class SplashAdLoader {
    private final MsAdSlot adSlot;
    private final SplashAdEventListener listener;

    public SplashAdLoader(Context context, MsAdSlot adSlot, SplashAdEventListener listener, int timeoutMs) {
        this.adSlot = adSlot;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(adSlot.getPid(), () -> listener.onAdReady(new SplashAd()),
                () -> listener.onAdError(new AdErrorInfo(-1, "no fill")));
    }

    public void destroy() {
    }

    private class SplashAd implements ISplashAd {
        private final MsAdData data = new MsAdData(adSlot.getPid());
        private InteractionListener interactionListener;

        @Override
        public MsAdData getData() {
            return data;
        }

        @Override
        public void setInteractionListener(InteractionListener interactionListener) {
            this.interactionListener = interactionListener;
        }

        @Override
        public void showAd(ViewGroup container) {
            StandIn.showSplash(container, "Meishu", () -> interactionListener.onAdExposure(),
                    () -> interactionListener.onAdClicked(), () -> {
                        // This stub never calls onAdSkip: every close of the splash is reported as
                        // time over and then as closed, unlike the real SDK, which reports a
                        // user's skip through onAdSkip.
                        listener.onAdTimeOver(this);
                        interactionListener.onAdClosed();
                    });
        }
    }
}
