/*
 * Stand-in for the Kuaishou ad SDK (com.kwad), not the real SDK: a plain placeholder so that the adapters in
 * com.lantedex.network.kuaishou run here. Behaviour comes from standin.StandIn.
 */
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    private KsAdVideoPlayConfig() {
    }

    public static class Builder {
        public Builder videoAutoPlayType(int videoAutoPlayType) {
            return this;
        }

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
