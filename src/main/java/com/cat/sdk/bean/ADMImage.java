/*
 * Wraps a UMTImage and reads each property through to it on call, returning "", null or 0 when the
 * wrapped image is null, so a null-backed instance can stand in for a missing image.
 */
package com.cat.sdk.bean;

import android.graphics.Bitmap;

import com.lantedex.api.bean.UMTImage;

public class ADMImage {
    private UMTImage umtImage;

    public ADMImage(UMTImage umtImage) {
        this.umtImage = umtImage;
    }

    public String getImgUrl() {
        return umtImage != null ? umtImage.getImgUrl() : "";
    }

    public Bitmap getImgBitMap() {
        return umtImage != null ? umtImage.getImgBitMap() : null;
    }

    public String getName() {
        return umtImage != null ? umtImage.getName() : "";
    }

    public int getWidth() {
        return umtImage != null ? umtImage.getWidth() : 0;
    }

    public int getHeight() {
        return umtImage != null ? umtImage.getHeight() : 0;
    }


}
