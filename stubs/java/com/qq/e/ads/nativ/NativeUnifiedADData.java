/*
 * Stand-in for the YLH ad SDK (com.qq.e): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/**
 * One self-rendered image ad (pattern 1): plain material; once its container is in a window it
 * reports exposure, and a tap on a click view reports a click.
 */
public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener eventListener;
    private boolean destroyed;

    public interface AppMiitInfo {
        String getAppName();

        String getVersionName();

        String getAuthorName();

        long getPackageSizeBytes();

        String getPrivacyAgreement();

        String getPermissionsUrl();

        String getDescriptionUrl();
    }

    public interface CustomizeVideo {
        String getVideoUrl();
    }

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    /**
     * The title and description are fixed here, the description built from the position id, while
     * the real SDK returns the text of the ad it served.
     */
    public String getTitle() {
        return "YLH feed";
    }

    public String getDesc() {
        return "YLH feed ad " + posId;
    }

    public double getAppScore() {
        return 0;
    }

    public double getAppPrice() {
        return 0;
    }

    public long getDownloadCount() {
        return 0;
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getImgUrl() {
        return "";
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public int getVideoCurrentPosition() {
        return 0;
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getCTAText() {
        return "Open";
    }

    public boolean isAppAd() {
        return false;
    }

    public boolean isWeChatCanvasAd() {
        return false;
    }

    public int getECPM() {
        return StandIn.price(posId);
    }

    public boolean isValid() {
        return !destroyed;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public AppMiitInfo getAppMiitInfo() {
        return new AppMiitInfo() {
            @Override
            public String getAppName() {
                return "";
            }

            @Override
            public String getVersionName() {
                return "";
            }

            @Override
            public String getAuthorName() {
                return "";
            }

            @Override
            public long getPackageSizeBytes() {
                return 0;
            }

            @Override
            public String getPrivacyAgreement() {
                return "";
            }

            @Override
            public String getPermissionsUrl() {
                return "";
            }

            @Override
            public String getDescriptionUrl() {
                return "";
            }
        };
    }

    /** An image ad has no video. */
    public CustomizeVideo getCustomizeVideo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams choiceParams,
                             List<View> clickViews, List<View> creativeClickViews) {
        // This stub reports exposure as soon as the container runs its posted task, without
        // checking that the ad is visible, while the real SDK waits until the ad is shown on
        // screen; the event listener must be set before binding.
        container.post(() -> eventListener.onADExposed());
        bindClicks(clickViews);
        bindClicks(creativeClickViews);
    }

    private void bindClicks(List<View> views) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(v -> eventListener.onADClicked());
            }
        }
    }

    /**
     * Here binding the media view and the video calls below do nothing, since this stub's ads are
     * image ads; the real SDK plays a video ad in the MediaView.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void destroy() {
        destroyed = true;
    }

    public void resume() {
    }

    public void startVideo() {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void stopVideo() {
    }

    public void setVideoMute(boolean mute) {
    }
}
