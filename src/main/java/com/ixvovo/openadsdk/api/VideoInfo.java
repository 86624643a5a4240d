package com.ixvovo.openadsdk.api;

/**
 * 视频素材, with the cover image shown while the video prepares (may be null).
 */
public class VideoInfo {
    private final String url;
    private final String coverImageUrl;

    public VideoInfo(String url, String coverImageUrl) {
        this.url = url;
        this.coverImageUrl = coverImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
}
