/*
 * Stand-in for the GroMore ad SDK (com.bytedance): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

/** The app's privacy answers for mediation; each default is the most private one. */
public abstract class MediationPrivacyConfig {
    public List<String> getCustomAppList() {
        return null;
    }

    public boolean isProgrammaticRecommend() {
        return false;
    }

    public boolean isLimitPersonalAds() {
        return true;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public List<String> getCustomDevImeis() {
        return null;
    }
}
