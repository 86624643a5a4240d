package com.ixvovo.openadsdk.api;

/**
 * 原生广告的素材. Either may be null when the ad has no such material.
 */
public interface INativeAd {
    ImageInfo getImageInfo();

    VideoInfo getVideoInfo();
}
