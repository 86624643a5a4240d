/*
 * Stand-in for the GroMore ad SDK (com.bytedance): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final int adCount;
    /** Null when the request gives both accepted sizes (GroMore's feed) or neither; else whether it gives the express one. */
    final Boolean express;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        express = builder.expressSize == builder.imageSize ? null : builder.expressSize;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    /** Sizes are dropped (the placeholder fills the width it gets); which sizes are given is kept. */
    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private boolean expressSize;
        private boolean imageSize;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageSize = true;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressSize = true;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
