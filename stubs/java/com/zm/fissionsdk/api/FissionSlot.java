/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api;

import android.content.Context;

public class FissionSlot {
    String slotId;

    public static class Builder {
        private final FissionSlot slot = new FissionSlot();

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setSlotType(int slotType) {
            return this;
        }

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setCount(int count) {
            return this;
        }

        public Builder setExpressType(int expressType) {
            return this;
        }

        public FissionSlot build() {
            return slot;
        }
    }
}
