package com.lantedex.api.bean;

/**
 * One reported material: its url, type (1 image, 2 video) and the id made from the url.
 */
public class ReportMaterialInfo {
    private String materialUrl;
    private int type;
    private String materialId;
    private String videoCoverImgUrl;

    public ReportMaterialInfo(String materialUrl, int type) {
        this.materialUrl = materialUrl;
        this.type = type;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setVideoCoverImgUrl(String videoCoverImgUrl) {
        this.videoCoverImgUrl = videoCoverImgUrl;
    }
}
