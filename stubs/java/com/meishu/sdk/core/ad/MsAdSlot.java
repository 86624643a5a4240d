/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad;

public class MsAdSlot {
    private String pid;

    public String getPid() {
        return pid;
    }

    public static class Builder {
        private final MsAdSlot slot = new MsAdSlot();

        public Builder setPid(String pid) {
            slot.pid = pid;
            return this;
        }

        public Builder setFetchCount(int fetchCount) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setVideoMute(boolean videoMute) {
            return this;
        }

        public MsAdSlot build() {
            return slot;
        }
    }
}
