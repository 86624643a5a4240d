/*
 * Stand-in for the GroMore ad SDK (com.bytedance): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

/** The mediation side of one loaded ad: its readiness, its prices and the prices of the ads it holds in cache. */
public class MediationManager {
    private final MediationAdEcpmInfo ecpm;
    private final boolean express;
    private boolean destroyed;

    public MediationManager(int price, boolean express) {
        this.ecpm = new MediationAdEcpmInfo(String.valueOf(price));
        this.express = express;
    }

    public boolean isReady() {
        return !destroyed;
    }

    public boolean isExpress() {
        return express;
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return ecpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public List<MediationAdEcpmInfo> getCacheList() {
        return destroyed ? Collections.emptyList() : Collections.singletonList(ecpm);
    }

    public void destroy() {
        destroyed = true;
    }
}
