/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.config;

public class VlionSlotConfig {
    private String slotID;

    public String getSlotID() {
        return slotID;
    }

    public static class Builder {
        private final VlionSlotConfig config = new VlionSlotConfig();

        public Builder setSlotID(String slotID) {
            config.slotID = slotID;
            return this;
        }

        public Builder setSize(int width, int height) {
            return this;
        }

        public Builder setTolerateTime(int tolerateTime) {
            return this;
        }

        public Builder setImageScale(int imageScale) {
            return this;
        }

        public VlionSlotConfig build() {
            return config;
        }
    }
}
