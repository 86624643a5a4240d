package com.lantedex.api.util;

import android.text.TextUtils;

import com.lantedex.api.bean.ReportMaterialInfo;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the material list a network reports: a video ad gives its video (type 2, with the cover
 * when there is one); otherwise the main image and the list images give type 1 entries. Entries
 * without a URL are left out.
 */
public class ReportMaterialInfoUtil {

    public static List<ReportMaterialInfo> createMaterialInfo(ReportMaterialInfoAdapter adapter) {
        List<ReportMaterialInfo> infoList = new ArrayList<>();
        if (adapter == null) {
            return infoList;
        }
        UMTVideo video = adapter.isVideo() ? adapter.getVideoInfo() : null;
        if (video != null && !TextUtils.isEmpty(video.getVideoUrl())) {
            ReportMaterialInfo info = new ReportMaterialInfo(video.getVideoUrl(), 2);
            UMTImage cover = video.getVideoCoverImgInfo();
            if (cover != null && !TextUtils.isEmpty(cover.getImgUrl())) {
                info.setVideoCoverImgUrl(cover.getImgUrl());
            }
            infoList.add(info);
            return infoList;
        }
        addImage(infoList, adapter.getMainImgInfo());
        List<UMTImage> imageList = adapter.getImageList();
        if (imageList != null) {
            for (UMTImage image : imageList) {
                addImage(infoList, image);
            }
        }
        return infoList;
    }

    private static void addImage(List<ReportMaterialInfo> infoList, UMTImage image) {
        if (image != null && !TextUtils.isEmpty(image.getImgUrl())) {
            infoList.add(new ReportMaterialInfo(image.getImgUrl(), 1));
        }
    }

    public static abstract class ReportMaterialInfoAdapter {

        public abstract boolean isVideo();

        public abstract UMTVideo getVideoInfo();

        public abstract List<UMTImage> getImageList();

        public abstract UMTImage getMainImgInfo();
    }
}
