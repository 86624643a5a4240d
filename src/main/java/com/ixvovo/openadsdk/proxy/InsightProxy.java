/*
 * A process-wide singleton holding one ImageLoader, created with the class, which every
 * getImageLoader call returns.
 */
package com.ixvovo.openadsdk.proxy;

import com.ixvovo.openadsdk.image.ImageLoader;

/**
 * Gives the SDK's shared services.
 */
public class InsightProxy {
    private static final InsightProxy INSTANCE = new InsightProxy();
    private final ImageLoader imageLoader = new ImageLoader();

    public static InsightProxy getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
