/*
 * Converts PTG native ad data into the platform's ReportMaterialInfo list. It hands
 * ReportMaterialInfoUtil an anonymous adapter whose getters read the ad data each time they are
 * called, and the util decides how those answers are combined. Video status and video details both
 * hinge on a non-empty video URL, images come from the ad's image list, and the main image is
 * never supplied.
 */
package com.lantedex.network.fancy;

import android.text.TextUtils;

import com.ptg.adsdk.lib.interf.NativeAdvertData;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.lantedex.api.bean.ReportMaterialInfo;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.api.util.ReportMaterialInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class FancyMaterialUtils {

    public static List<ReportMaterialInfo> createMaterialInfo(NativeAdvertData object) {
        // A null ad yields null, and the adapters pass that result straight to reportMaterial.
        if (object == null) return null;
        return ReportMaterialInfoUtil.createMaterialInfo(new ReportMaterialInfoUtil.ReportMaterialInfoAdapter() {
            @Override
            public boolean isVideo() {
                // The same non-empty video URL test is used in getVideoInfo, so isVideo and
                // getVideoInfo always agree.
                return !TextUtils.isEmpty(object.getVideoUrl());
            }

            @Override
            public UMTVideo getVideoInfo() {
                if (!TextUtils.isEmpty(object.getVideoUrl())) {
                    UMTVideo video = new UMTVideo();
                    video.setVideoUrl(object.getVideoUrl());
                    // The cover image is attached only when a cover URL is present; a video
                    // without a cover still returns.
                    if (!TextUtils.isEmpty(object.getVideoCover())) {
                        video.setVideoCoverImgInfo(new UMTImage(object.getVideoCover()));
                    }
                    return video;
                }
                return null;
            }

            @Override
            public List<UMTImage> getImageList() {
                List<PtgImageInfo> ptgImageList = object.getImageList();
                List<UMTImage> imagelist = new ArrayList<UMTImage>();
                // A null or empty PTG list returns null rather than an empty list; otherwise each
                // image is copied in order with its URL, width and height.
                if (ptgImageList != null && !ptgImageList.isEmpty()) {
                    for (int i = 0; i < ptgImageList.size(); i++) {
                        imagelist.add(new UMTImage(ptgImageList.get(i).getImageUrl(), ptgImageList.get(i).getWidth(), ptgImageList.get(i).getHeight()));
                    }
                    return imagelist;
                }
                return null;
            }


            @Override
            public UMTImage getMainImgInfo() {
                // No main image is supplied; images reach the report only through getImageList.
                return null;
            }

        });
    }
}
