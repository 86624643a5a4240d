/*
 * Reward request settings: only the slot id, set through a builder whose build returns the
 * instance it edits.
 */
package com.zaltelio.adtype.reward.api;

import com.zaltelio.core.common.BaseDevConfig;

public class UMNRewardParams extends BaseDevConfig {

    public static class Builder {
        private final UMNRewardParams params = new UMNRewardParams();

        public Builder setSlotId(String slotId) {
            params.slotId = slotId;
            return this;
        }

        public UMNRewardParams build() {
            return params;
        }
    }
}
