/*
 * Plain holder for a video's URL, duration, size, dimensions and cover image. Each constructor
 * sets only the values it takes and leaves the rest at 0 or null; setters change any of them
 * later.
 */
package com.lantedex.api.bean;

public class UMTVideo {
    private String videoUrl;
    private long videoDuration;
    private int videoHeight;
    private int videoWidth;
    private long videoSize;
    private UMTImage videoCoverImgInfo;

    /**
     * All fields stay at 0 or null until set.
     */
    public UMTVideo() {
    }

    public UMTVideo(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public UMTVideo(String videoUrl, long videoDuration) {
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
    }

    /**
     * Width comes before height in this constructor's parameters.
     */
    public UMTVideo(String videoUrl, long videoDuration, int videoWidth, int videoHeight, long videoSize) {
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        this.videoSize = videoSize;
    }

    /**
     * Height comes before width here, the reverse of the five-argument constructor, so moving
     * between the two means reordering those arguments.
     */
    public UMTVideo(String videoUrl, long videoDuration, int videoHeight, int videoWidth, long videoSize, UMTImage videoCoverImgInfo) {
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        this.videoSize = videoSize;
        this.videoCoverImgInfo = videoCoverImgInfo;
    }

    /**
     * Dimensions stay 0 and the cover image stays null.
     */
    public UMTVideo(String videoUrl, long videoDuration, long videoSize) {
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.videoSize = videoSize;
    }

    public UMTImage getVideoCoverImgInfo() {
        return videoCoverImgInfo;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoCoverImgInfo(UMTImage videoCoverImgInfo) {
        this.videoCoverImgInfo = videoCoverImgInfo;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
