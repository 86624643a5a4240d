/*
 * Holds one feed ad for callers as a read-only view over a UMTFeedMaterial plus separately wrapped
 * media, download and extra-info objects. Text, type, price and media-view getters read through to
 * the material on each call. When the material is null they fall back to "", 0, false, null or a
 * new empty map, so callers need no null check on the material. The image, video, download and
 * extra-info getters instead return the references given to the constructor, which may be null.
 * Only the express flag can change after construction.
 */
package com.cat.sdk.bean;

import android.view.View;
import android.widget.FrameLayout;

import com.lantedex.api.bean.UMTFeedMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADMFeedAd {

    //信息流素材
    private UMTFeedMaterial umtFeedMaterial;

    /**
     * Boxed, so it stays null until setExpressAd is called; unboxing getExpressAd() into a boolean
     * before then throws a NullPointerException.
     */
    private Boolean expressAd;

    private FrameLayout feedAdView;

    /**
     * 应用下载信息
     */
    private DownloadAppInfo downloadAppInfo;

    /*
    * 主图
    * */
    private ADMImage mainImgInfo;

    /*
    * 视频信息
    * */
    private ADMVideo videoInfo;

    /*
     * icon
     * */
    private ADMImage iconMaterialInfo;

    /*
    * logo
    * */
    private ADMImage logoMaterialInfo;

    /*
    * 多图 或 自渲染左右图
    * */
    private List<ADMImage> imageList;

    private ADMAdnExtraInfo admAdnExtraInfo;

    /**
     * Stores every reference as given, with no copying or null checks; imageList is the caller's
     * own list, so later changes to it show through getImageList().
     */
    public ADMFeedAd(UMTFeedMaterial umtFeedMaterial, DownloadAppInfo downloadAppInfo, ADMImage mainImgInfo, ADMVideo videoInfo, ADMImage iconMaterialInfo, ADMImage logoMaterialInfo, List<ADMImage> imageList, ADMAdnExtraInfo admAdnExtraInfo, FrameLayout feedAdView) {
        this.umtFeedMaterial = umtFeedMaterial;
        this.downloadAppInfo = downloadAppInfo;
        this.mainImgInfo = mainImgInfo;
        this.videoInfo = videoInfo;
        this.iconMaterialInfo = iconMaterialInfo;
        this.logoMaterialInfo = logoMaterialInfo;
        this.imageList = imageList;
        this.admAdnExtraInfo = admAdnExtraInfo;
        this.feedAdView = feedAdView;
    }

    /**
     * Sets only the rendered view, so every material-backed getter returns its default (getTitle()
     * gives "", getInteractionType() gives 0) and the image, video, download and extra-info
     * getters return null.
     */
    public ADMFeedAd(FrameLayout feedAdView) {
        this.feedAdView = feedAdView;
    }

    public Boolean getExpressAd() {
        return expressAd;
    }

    public void setExpressAd(Boolean expressAd) {
        this.expressAd = expressAd;
    }

    /**
     * 渲染完成的view
     */
    public FrameLayout getFeedAdView() {
        return feedAdView;
    }

    /**
     * 信息流广告标题
     */
    public String getTitle() {
        return umtFeedMaterial != null ? umtFeedMaterial.getTitle() : "";
    }

    /**
     * 信息流广告描述
     */
    public String getDescription() {
        return umtFeedMaterial != null ? umtFeedMaterial.getDescription() : "";
    }

    /**
     * app来源
     */
    public String getSource() {
        return umtFeedMaterial != null ? umtFeedMaterial.getSource() : "";
    }

    /**
     * 广告交互类型，无素材时返回0
     */
    public int getInteractionType() {
        return umtFeedMaterial != null ? umtFeedMaterial.getInteractionType() : 0;
    }

    /**
     * 是否视频广告
     */
    public boolean isVideo() {
        return umtFeedMaterial != null ? umtFeedMaterial.isVideo() : false;
    }


    /**
     * 应用下载信息
     */
    public DownloadAppInfo getDownloadAppInfo() {
        return downloadAppInfo;
    }

    /**
     * 广告素材的媒体View
     */
    public View getAdMediaView() {
        return umtFeedMaterial != null ? umtFeedMaterial.getAdMediaView() : null;
    }

    /**
     * 主图
     */
    public ADMImage getMainImgInfo() {
        return mainImgInfo;
    }

    /*
     * 视频信息
     * */
    public ADMVideo getVideoInfo() {
        return videoInfo;
    }

    /*
     * icon
     * */
    public ADMImage getIconMaterialInfo() {
        return iconMaterialInfo;
    }

    /*
     * logo
     * */
    public ADMImage getLogoMaterialInfo() {
        return logoMaterialInfo;
    }

    /**
     * 多图 或 自渲染左右图
     */
    public List<ADMImage> getImageList() {
        return imageList;
    }

    /**
     * 额外信息
     */
    public Map<String, Object> getExtraInfo() {
        // When the material is null a fresh HashMap is built on every call, so entries put into
        // the returned map are not kept between calls.
        return umtFeedMaterial != null ? umtFeedMaterial.getExtraInfo() : new HashMap<>();
    }

    public ADMAdnExtraInfo getAdnExtraInfo() {
        return admAdnExtraInfo;
    }

    /**
     * 返回ctaButton展示的文本
     */
    public String getCTAText() {
        return umtFeedMaterial != null ? umtFeedMaterial.getCTAText() : "";
    }

    /**
     * 应用评分
     */
    public double getAppScore() {
        // The fallback here is 0, as it is for getAppPrice, so a real score or price of 0 cannot
        // be told apart from a missing material.
        return umtFeedMaterial != null ? umtFeedMaterial.getAppScore() : 0;
    }

    /**
     * 返回广告模版类型，无素材时返回0
     */
    public int getAdPatternType() {
        return umtFeedMaterial != null ? umtFeedMaterial.getAdPatternType() : 0;
    }

    /**
     * 应用下载的次数
     */
    public String getDownloadCountText() {
        return umtFeedMaterial != null ? umtFeedMaterial.getDownloadCountText() : "";
    }

    /**
     * 应用价格
     */
    public double getAppPrice() {
        return umtFeedMaterial != null ? umtFeedMaterial.getAppPrice() : 0;
    }

    public String getAppPackageName() {
        return umtFeedMaterial != null ? umtFeedMaterial.getAppPackageName() : "";
    }
}
