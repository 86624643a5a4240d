/*
 * Wraps a UMTVideo together with an already wrapped cover image. URL, duration, size and
 * dimensions read through to the video on each call and fall back to "" or 0 when it is null; the
 * cover is returned as stored and may itself be null.
 */
package com.cat.sdk.bean;

import com.lantedex.api.bean.UMTVideo;

public class ADMVideo {
    private UMTVideo umtVideo;

    //封面图
    private ADMImage videoCoverImgInfo;

    public String getVideoUrl() {
        return umtVideo != null ? umtVideo.getVideoUrl() : "";
    }

    public long getVideoDuration() {
        return umtVideo != null ? umtVideo.getVideoDuration() : 0;
    }

    public int getVideoHeight() {
        return umtVideo != null ? umtVideo.getVideoHeight() : 0;
    }

    public int getVideoWidth() {
        return umtVideo != null ? umtVideo.getVideoWidth() : 0;
    }

    public long getVideoSize() {
        return umtVideo != null ? umtVideo.getVideoSize() : 0;
    }

    public ADMImage getVideoCoverImgInfo() {
        return videoCoverImgInfo;
    }

    public ADMVideo(UMTVideo umtVideo, ADMImage videoCoverImgInfo) {
        this.umtVideo = umtVideo;
        this.videoCoverImgInfo = videoCoverImgInfo;
    }


}
