/*
 * Holds one image's URL, set once at construction and read back unchanged.
 */
package com.ixvovo.openadsdk.api;

/**
 * 图片素材
 */
public class ImageInfo {
    private final String imageUrl;

    public ImageInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
