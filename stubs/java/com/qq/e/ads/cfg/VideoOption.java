/*
 * Stand-in for the YLH ad SDK (com.qq.e): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qq.e.ads.cfg;

/** The stand-in plays no video, so the options are accepted and dropped. */
public class VideoOption {
    private VideoOption() {
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
