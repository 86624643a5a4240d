/*
 * A mutable holder for one ad's data, filled through setters before a template renders it. The
 * example sets the image, DSP display info, countdown and, optionally, shake info, then passes it
 * to SplashTemplateExpress. As an INativeAd it can also go to the event tracker. Tracking URLs are
 * kept per event name in a map, and a flag records whether the ad was clicked.
 */
package com.ixvovo.openadsdk.common;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.api.ImageInfo;
import com.ixvovo.openadsdk.api.VideoInfo;
import com.ixvovo.openadsdk.entity.insight.AdDspDisplayInfo;
import com.ixvovo.openadsdk.shake.ShakeInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告数据: the material, the splash settings and the tracking URLs of one ad.
 */
public class UnifyAdInfo implements INativeAd {
    private ImageInfo imageInfo;
    private VideoInfo videoInfo;
    private AdDspDisplayInfo adDspDisplayInfo;
    // 1: a cancelled deep link still counts as a click
    private int callbackType;
    // 开屏倒计时秒数, 0 for the default
    private int countdown;
    // 视频默认静音
    private boolean muted = true;
    private String deepLink;
    // null for an ad without shake
    private ShakeInfo shakeInfo;
    // event name -> URLs requested when the event happens
    private final Map<String, List<String>> trackingUrls = new HashMap<>();
    private boolean clicked;

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    @Override
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public AdDspDisplayInfo getAdDspDisplayInfo() {
        return adDspDisplayInfo;
    }

    public void setAdDspDisplayInfo(AdDspDisplayInfo adDspDisplayInfo) {
        this.adDspDisplayInfo = adDspDisplayInfo;
    }

    public int getCallbackType() {
        return callbackType;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public ShakeInfo getShakeInfo() {
        return shakeInfo;
    }

    public void setShakeInfo(ShakeInfo shakeInfo) {
        this.shakeInfo = shakeInfo;
    }

    /**
     * Never returns null: an event with no URLs, or whose list was set to null, yields an
     * immutable empty list.
     */
    public List<String> getTrackingUrls(String event) {
        List<String> urls = trackingUrls.get(event);
        return urls != null ? urls : Collections.emptyList();
    }

    /**
     * Replaces any earlier list for the event. The list is stored as given, not copied, so later
     * changes to it show here.
     */
    public void setTrackingUrls(String event, List<String> urls) {
        trackingUrls.put(event, urls);
    }

    public boolean hasClicked() {
        return clicked;
    }

    /**
     * A plain flag with no side effect; hasClicked returns whatever was last set here, and false
     * until then.
     */
    public void setAdHasClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
