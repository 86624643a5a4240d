/*
 * Builds report material lists from UMN ads. A splash yields an empty list; a native ad's material
 * is wrapped in a ReportMaterialInfoAdapter that ReportMaterialInfoUtil turns into the list, and
 * each adapter method reads the material when the util calls it.
 */
package com.lantedex.network.adx;

import com.lantedex.api.bean.ReportMaterialInfo;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.api.util.ReportMaterialInfoUtil;
import com.zaltelio.adtype.nativead.api.UMNNativeAdBean;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.splash.api.UMNSplashInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a UMN ad into the material list that the adapters pass to reportMaterial.
 */
public class AdxUtils {

    /**
     * A UMN splash gives no material, so its list is empty.
     */
    public static List<ReportMaterialInfo> createMaterialInfo(UMNSplashInfo splashInfo) {
        return new ArrayList<>();
    }

    /**
     * Material type "1" is a video.
     */
    public static List<ReportMaterialInfo> createMaterialInfo(UMNNativeAdBean nativeAdBean) {
        // Read once here; every adapter method below uses this same material object.
        final UMNNativeMaterial material = nativeAdBean.getMaterial();
        return ReportMaterialInfoUtil.createMaterialInfo(new ReportMaterialInfoUtil.ReportMaterialInfoAdapter() {
            @Override
            public boolean isVideo() {
                // The constant comes first, so a null type gives false rather than an exception.
                return "1".equals(material.getAdType());
            }

            @Override
            public UMTVideo getVideoInfo() {
                return new UMTVideo(material.getVideoUrl(), material.getVideoDuration());
            }

            @Override
            public List<UMTImage> getImageList() {
                // A missing URL list stays null rather than becoming an empty list.
                if (material.getImageUrlList() == null) {
                    return null;
                }
                List<UMTImage> list = new ArrayList<>();
                for (String url : material.getImageUrlList()) {
                    // Every URL in the list, null ones included, becomes one UMTImage.
                    list.add(new UMTImage(url));
                }
                return list;
            }

            @Override
            public UMTImage getMainImgInfo() {
                // Always a UMTImage, even when the main image URL is null.
                return new UMTImage(material.getMainImageUrl());
            }
        });
    }
}
