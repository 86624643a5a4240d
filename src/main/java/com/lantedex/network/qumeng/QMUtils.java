/*
 * Converts a loaded ad object into report material entries through ReportMaterialInfoUtil,
 * supplying a video flag, video details and image URLs read from the ad.
 */
package com.lantedex.network.qumeng;

import com.qumeng.advlib.core.IMultiAdObject;
import com.lantedex.api.bean.ReportMaterialInfo;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.api.util.ReportMaterialInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class QMUtils {

  public static List<ReportMaterialInfo> createMaterialInfo(IMultiAdObject adObject) {
    if (adObject != null) {
      return ReportMaterialInfoUtil.createMaterialInfo(new ReportMaterialInfoUtil.ReportMaterialInfoAdapter() {

        // No main image is supplied, so images reach the report only through getImageList.
        @Override public UMTImage getMainImgInfo() {
          return null;
        }

        @Override public boolean isVideo() {
          // material types 9, 4 and 12 carry video
          return adObject.getMaterialType() == 9
              || adObject.getMaterialType() == 4
              || adObject.getMaterialType() == 12;
        }

        // Built from the ad's video URL, duration and cover image.
        @Override public UMTVideo getVideoInfo() {
          UMTVideo umtVideo = new UMTVideo(adObject.getVideoUrl(), adObject.getVideoDuration());
          umtVideo.setVideoCoverImgInfo(new UMTImage(adObject.getVideoCoverImage()));
          return umtVideo;
        }

        // Each image URL becomes one UMTImage, in the same order. With no URL list, null is
        // returned rather than an empty list.
        @Override public List<UMTImage> getImageList() {
          if (adObject.getImageUrls() != null) {
            List<UMTImage> list = new ArrayList<>();
            for (String url : adObject.getImageUrls()) {
              list.add(new UMTImage(url));
            }
            return list;
          }
          return null;
        }
      });
    }
    // A null ad yields null rather than an empty list.
    return null;
  }
}
