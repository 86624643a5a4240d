/*
 * Supplies defaults for the optional parts of UMTFeedMaterial: null images and network info, empty
 * strings, and zero score and price. A network's material subclass overrides only what its network
 * returns.
 */
package com.lantedex.feed.api;

import com.lantedex.api.bean.UMTAdnExtraInfo;
import com.lantedex.api.bean.UMTFeedMaterial;
import com.lantedex.api.bean.UMTImage;

import java.util.HashMap;
import java.util.Map;

/**
 * A network's feed material. The fields a network may lack have empty defaults here.
 */
public abstract class UMTAbsFeedMaterial implements UMTFeedMaterial {

    @Override
    public UMTImage getMainImgInfo() {
        return null;
    }

    @Override
    public UMTImage getIconMaterialInfo() {
        return null;
    }

    @Override
    public UMTImage getLogoMaterialInfo() {
        return null;
    }

    @Override
    public String getAppPackageName() {
        return "";
    }

    @Override
    public String getDownloadCountText() {
        return "";
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public double getAppScore() {
        return 0;
    }

    @Override
    public double getAppPrice() {
        return 0;
    }

    /**
     * A new empty map on every call, so nothing a caller puts into it is kept for the next caller.
     */
    @Override
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public UMTAdnExtraInfo getAdnExtraInfo() {
        return null;
    }
}
