/*
 * Value holder for one material image, set only through the constructors and read through getters.
 * The one-argument form leaves width and height at 0, which the class doc treats as no size given
 * by the network.
 */
package com.lantedex.api.bean;

import android.graphics.Bitmap;

/**
 * One image of a feed ad's material. Size 0 means the network gave none.
 */
public class UMTImage {
    private String imgUrl;
    private int width;
    private int height;
    private String name;
    private Bitmap imgBitMap;

    public UMTImage(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Used when the size is known along with the url.
     */
    public UMTImage(String imgUrl, int width, int height) {
        this.imgUrl = imgUrl;
        this.width = width;
        this.height = height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public Bitmap getImgBitMap() {
        return imgBitMap;
    }
}
