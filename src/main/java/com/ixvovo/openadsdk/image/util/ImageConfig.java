/*
 * An immutable request for ImageLoader that holds just a URL, copied from the Builder when build
 * is called.
 */
package com.ixvovo.openadsdk.image.util;

import android.content.Context;

/**
 * What to load: built with ImageConfig.Builder.
 */
public class ImageConfig {
    private final String url;

    private ImageConfig(Builder builder) {
        this.url = builder.url;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;

        public Builder(Context context) {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Later url calls on the builder do not change configs already built; a URL that was never
         * set is null.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
