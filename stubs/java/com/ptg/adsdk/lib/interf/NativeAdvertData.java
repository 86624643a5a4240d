/*
 * Stand-in for the Ptg ad SDK (com.ptg.adsdk): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ptg.adsdk.lib.interf;

import com.ptg.adsdk.lib.model.AppInfo;
import com.ptg.adsdk.lib.model.PtgImageInfo;

import java.util.List;

public interface NativeAdvertData {
    String getTitle();

    String getDesc();

    String getBrand();

    String getLogo();

    List<PtgImageInfo> getImageList();

    String getVideoUrl();

    String getVideoCover();

    /** 0 download, 1 opens a page. */
    int getAction();

    /** The advertised app, null unless a download ad. */
    AppInfo getApp();

    /** 1 an image ad. */
    int getType();
}
