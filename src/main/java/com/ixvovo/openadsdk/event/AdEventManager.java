package com.ixvovo.openadsdk.event;

import com.ixvovo.openadsdk.api.INativeAd;

/**
 * The splash's own events (countdown finished, skipped), reported like all others through
 * report.AdEventManager.
 */
public class AdEventManager {
    private static final AdEventManager INSTANCE = new AdEventManager();

    public static AdEventManager getInstance() {
        return INSTANCE;
    }

    public void trackCountdownFinish(INativeAd ad) {
        com.ixvovo.openadsdk.report.AdEventManager.getInstance().reportEvent(ad, "countdown_finish");
    }

    public void trackSkip(INativeAd ad) {
        com.ixvovo.openadsdk.report.AdEventManager.getInstance().reportEvent(ad, "skip");
    }
}
