package com.lantedex.api;

import java.util.Map;

/**
 * One ad request's settings. Sizes are in dp and a timeout in seconds; a value of zero or less
 * means "not set", and the reader falls back to its default.
 */
public class UMTAdConfig {
    public String slotId;

    public int width;

    public int height;

    public int fetchAdTimeOut;

    public boolean interCloseAfterClick;

    public Map<String, Object> localMap;

    public static class Builder {
        private final UMTAdConfig config = new UMTAdConfig();

        public Builder setSlotId(String slotId) {
            config.slotId = slotId;
            return this;
        }

        public Builder fetchAdTimeOut(int fetchAdTimeOut) {
            config.fetchAdTimeOut = fetchAdTimeOut;
            return this;
        }

        public Builder setWidth(int width) {
            config.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            config.height = height;
            return this;
        }

        public UMTAdConfig build() {
            return config;
        }
    }
}
