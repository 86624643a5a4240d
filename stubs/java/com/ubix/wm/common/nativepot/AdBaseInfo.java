/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.nativepot;

import java.util.Collections;
import java.util.List;

/** The material of a self-render ad: the stand-in's is one image that opens a page. */
public class AdBaseInfo {
    public enum InteractionType {
        DOWNLOAD, BROWSER
    }

    public enum MaterialType {
        NORMAL, VIDEO
    }

    public String getTitle() {
        return "Wangmai ad";
    }

    public String getDesc() {
        return "A placeholder ad";
    }

    public String getIconURL() {
        return "";
    }

    public String getAdLogoUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public String getVideoUrl() {
        return "";
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public List<String> getImageUrls() {
        return Collections.emptyList();
    }

    public InteractionType getInteractionType() {
        return InteractionType.BROWSER;
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    /** Null: not a download ad. */
    public WMDownloadAppInfo getDownloadAppInfo() {
        return null;
    }

    public static class WMDownloadAppInfo {
        public String getAppName() {
            return "";
        }

        public String getAppVersion() {
            return "";
        }

        public String getAppDeveloper() {
            return "";
        }

        public String getPrivacyUrl() {
            return "";
        }

        public String getPermissionUrl() {
            return "";
        }

        public String getAppDescUrl() {
            return "";
        }

        public int getAppSize() {
            return 0;
        }
    }
}
