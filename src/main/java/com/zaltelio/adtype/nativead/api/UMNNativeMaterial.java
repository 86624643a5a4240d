/*
 * Holds what a native ad shows: text, image URLs and sizes, type, interaction kind, video data and
 * download-app details. Getters are public and setters protected, so the app reads the fields and
 * only subclasses such as UMNCustomNativeAd fill them.
 */
package com.zaltelio.adtype.nativead.api;

import android.view.View;

import java.util.List;

/**
 * What a loaded native ad shows. A network's custom native ad fills it.
 */
public class UMNNativeMaterial {
    /**
     * Text and URL fields stay null until a subclass sets them; number fields stay 0.
     */
    private String title;
    private String descriptionText;
    private String adSource;
    private String adFrom;
    private String iconImageUrl;
    /**
     * The list is stored and returned as the same object, not a copy, so a change made by either
     * side shows in both.
     */
    private List<String> imageUrlList;
    private String buttonText;
    private String mainImageUrl;
    private int mainImgWidth;
    private int mainImgHeight;
    /**
     * "1" video, "2" image, "" before the network set it.
     */
    private String adType = "";
    /**
     * 1 download, 2 open a page, 0 unknown.
     */
    private int nativeAdInteractionType;
    /**
     * These four fields have no setter: a subclass assigns them directly, and until then they read
     * null or 0.
     */
    protected String videoUrl;
    protected long videoDuration;
    protected View adMediaView;
    protected DownloadAppinfo downloadAppinfo;

    /**
     * The app behind a download ad.
     */
    public interface DownloadAppinfo {
        /**
         * A subclass assigns an implementation to downloadAppinfo; until then getDownloadAppinfo
         * returns null.
         */
        String getAppName();

        /**
         * In bytes.
         */
        long getAppSize();

        String getAppPublisher();

        String getPrivacyAgreementUrl();

        String getAppVersionName();

        String getPermissionUrl();

        String getFunctionUrl();
    }

    public String getTitle() {
        return title;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    protected void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getAdSource() {
        return adSource;
    }

    protected void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    protected void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    protected void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    protected void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    protected void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    protected void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    protected void setMainImgWidth(int mainImgWidth) {
        this.mainImgWidth = mainImgWidth;
    }

    protected void setMainImgHeight(int mainImgHeight) {
        this.mainImgHeight = mainImgHeight;
    }

    /**
     * This reads "" rather than null before setAdType runs, so a caller can call equals on it
     * without a null check, unless setAdType was given null.
     */
    public String getAdType() {
        return adType;
    }

    protected void setAdType(String adType) {
        this.adType = adType;
    }

    public int getNativeAdInteractionType() {
        return nativeAdInteractionType;
    }

    /**
     * Stores into nativeAdInteractionType; a value outside 0, 1 and 2 is kept as given.
     */
    protected void setNativeInteractionType(int nativeAdInteractionType) {
        this.nativeAdInteractionType = nativeAdInteractionType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public View getAdMediaView() {
        return adMediaView;
    }

    public DownloadAppinfo getDownloadAppinfo() {
        return downloadAppinfo;
    }
}
