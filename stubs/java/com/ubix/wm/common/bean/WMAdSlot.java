/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.bean;

public class WMAdSlot {
    private String slotId;
    private int width;
    private int height;

    public String getSlotId() {
        return slotId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final WMAdSlot slot = new WMAdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public WMAdSlot builder() {
            return slot;
        }
    }
}
