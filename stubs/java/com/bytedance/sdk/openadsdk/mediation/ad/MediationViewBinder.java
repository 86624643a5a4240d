/*
 * Stand-in for the GroMore ad SDK (com.bytedance): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

/** Names the layout of a self-rendered ad; the stand-in binds no views by id. */
public class MediationViewBinder {
    private MediationViewBinder() {
    }

    public static class Builder {
        public Builder(int layoutId) {
        }

        public MediationViewBinder build() {
            return new MediationViewBinder();
        }
    }
}
