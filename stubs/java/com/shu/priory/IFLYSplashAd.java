/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

import standin.StandIn;

public class IFLYSplashAd {
    private final String slotId;
    private final IFLYSplashListener listener;

    public IFLYSplashAd(Context context, String slotId, IFLYSplashListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(slotId, () -> listener.onAdLoaded(new SplashDataRef(slotId)),
                () -> listener.onAdFailed(new AdError(-1, "no fill")));
    }

    /** A close before the countdown ends is a skip, the countdown's end the time-over. */
    public void showAd(ViewGroup container) {
        final long start = SystemClock.uptimeMillis();
        StandIn.showSplash(container, "iFly", listener::onAdExposure, () -> listener.onAdClick(false), () -> {
            if (SystemClock.uptimeMillis() - start < StandIn.SPLASH_COUNTDOWN_MS) {
                listener.onAdSkip();
            } else {
                listener.onAdTimeOver();
            }
        });
    }

    public void destroy() {
    }
}
