/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.model;

public class AdSlot {
    private String ptgSlotId;
    private boolean selfRender;

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String ptgSlotId) {
            slot.ptgSlotId = ptgSlotId;
            return this;
        }

        public Builder setExpressViewAcceptedDpSize(float width, float height) {
            return this;
        }

        public Builder setAdLoadType(PtgAdLoadType adLoadType) {
            return this;
        }

        public Builder setIsAutoPlay(boolean autoPlay) {
            return this;
        }

        public Builder setPlayMuted(boolean playMuted) {
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            slot.selfRender = selfRender;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
