/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.common.bean;

public class WMAdSlot {
    private String slotId;

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private final WMAdSlot slot = new WMAdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            return this;
        }

        public WMAdSlot builder() {
            return slot;
        }
    }
}
