/*
 * Adapts one self-rendered Tencent ad (NativeUnifiedADData) to the host feed-ad bean: init wraps
 * the ad data in a material object and reports it, and the host then builds views and wires
 * events. The host is expected to call getNativeMediaView and getCustomAdContainer before
 * register. Those two methods create the mediaView and mContainer fields, and register binds the
 * ad to them. SDK exposure, click, error, download-status and video callbacks are forwarded to the
 * base class's call* methods. Video progress updates start when playback starts or resumes and are
 * cancelled on pause, finish, error, stop, host pause and destroy.
 */
package com.lantedex.network.ylh;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedMaterial;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.feed.api.UMTAbsFeedMaterial;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.lantedex.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description : 优量汇自渲染广告bean
 * @Classname : YlhFeedNativeAd
 */

public class YlhFeedNativeAd extends UMTCustomFeedAdBean {
    private static final String TAG = "YlhFeedNativeAd";
    /**
     * Set only by init. Every other method reads it through a null check, except register.
     */
    private NativeUnifiedADData unifiedADData;
    /**
     * Created anew by each getNativeMediaView call for video ads. register binds it only if it is
     * non-null, and onDestroy drops it.
     */
    private MediaView mediaView;
    /**
     * Created by getCustomAdContainer and passed to bindAdToView in register. onDestroy empties
     * and releases it.
     */
    private NativeAdContainer mContainer;

    /**
     * Video playback options kept from init and handed to bindMediaView when register binds the
     * media view.
     */
    private VideoOption option;

    /**
     * With a null ad, nothing is stored as material and nothing is reported, so the material
     * getters are never reached.
     */
    public void init(NativeUnifiedADData unifiedADData, VideoOption option) {
        this.unifiedADData = unifiedADData;
        this.option = option;
        if (unifiedADData != null) {
            // Each getter reads the captured ad data at call time, so values are not cached.
            UMTAbsFeedMaterial material = new UMTAbsFeedMaterial() {
                @Override
                public String getAppPackageName() {
                    return null;
                }

                @Override
                public String getTitle() {
                    return unifiedADData.getTitle();
                }

                @Override
                public String getDescription() {
                    return unifiedADData.getDesc();
                }

                @Override
                public double getAppScore() {
                    return unifiedADData.getAppScore();
                }

                @Override
                public double getAppPrice() {
                    return unifiedADData.getAppPrice();
                }

                // The SDK count is turned into plain digits, for example 1200 gives "1200".
                @Override
                public String getDownloadCountText() {
                    return String.valueOf(unifiedADData.getDownloadCount());
                }

                @Override
                public String getSource() {
                    return null;
                }

                @Override
                public boolean isVideo() {
                    // pattern type 2 is a video ad
                    return unifiedADData.getAdPatternType() == 2;
                }

                @Override
                public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {
                    // Every getter calls getAppMiitInfo again on each call, so a fresh
                    // DownloadAppInfo is built per request.
                    return new UMTFeedMaterial.DownloadAppInfo() {
                        @Override
                        public String getAppName() {
                            return unifiedADData.getAppMiitInfo().getAppName();
                        }

                        @Override
                        public String getAppVersionName() {
                            return unifiedADData.getAppMiitInfo().getVersionName();
                        }

                        @Override
                        public String getAppPublisher() {
                            return unifiedADData.getAppMiitInfo().getAuthorName();
                        }

                        @Override
                        public long getAppSize() {
                            return unifiedADData.getAppMiitInfo().getPackageSizeBytes();
                        }

                        @Override
                        public String getPrivacyAgreementUrl() {
                            return unifiedADData.getAppMiitInfo().getPrivacyAgreement();
                        }

                        @Override
                        public String getPermissionUrl() {
                            return unifiedADData.getAppMiitInfo().getPermissionsUrl();
                        }

                        @Override
                        public String getFunctionUrl() {
                            return unifiedADData.getAppMiitInfo().getDescriptionUrl();
                        }

                    };
                }

                // Delegates to getNativeMediaView, so each call creates a new MediaView and
                // replaces the stored one.
                @Override
                public View getAdMediaView() {
                    return YlhFeedNativeAd.this.getNativeMediaView();
                }


                @Override
                public UMTImage getLogoMaterialInfo() {
                    return null;
                }

                @Override
                public UMTImage getMainImgInfo() {
                    // Unlike the icon and the image-list entries, the main image carries the
                    // picture width and height.
                    return new UMTImage(unifiedADData.getImgUrl(), unifiedADData.getPictureWidth(), unifiedADData.getPictureHeight());
                }

                // The duration is always set. The URL is set only when the SDK exposes a
                // customizable video, and otherwise it stays at UMTVideo's default.
                @Override
                public UMTVideo getVideoInfo() {
                    UMTVideo umtVideo = new UMTVideo();
                    umtVideo.setVideoDuration(unifiedADData.getVideoDuration());
                    if (unifiedADData.getCustomizeVideo() != null) {
                        umtVideo.setVideoUrl(unifiedADData.getCustomizeVideo().getVideoUrl());
                    }
                    return umtVideo;
                }

                @Override
                public UMTImage getIconMaterialInfo() {
                    return new UMTImage(unifiedADData.getIconUrl());
                }

                // Returns null rather than an empty list when the SDK list is null or empty.
                // Otherwise it wraps each URL in order, keeping duplicates.
                @Override
                public List<UMTImage> getImageList() {
                    if (unifiedADData.getImgList() != null && !unifiedADData.getImgList().isEmpty()) {
                        List<UMTImage> imageList = new ArrayList<>();
                        for (String url : unifiedADData.getImgList()) {
                            imageList.add(new UMTImage(url));
                        }
                        return imageList;
                    }
                    return null;
                }

                @Override
                public String getCTAText() {
                    return unifiedADData.getCTAText();
                }

                @Override
                public int getInteractionType() {
                    // 1: app download, 6: WeChat canvas, 0: other
                    return unifiedADData.isAppAd() ? 1 : (unifiedADData.isWeChatCanvasAd() ? 6 : 0);
                }

                // Translates the SDK pattern into the host's render code. For example, pattern 4
                // becomes 19, pattern 2 becomes 1, and any other pattern such as 1 becomes 12.
                @Override
                public int getAdPatternType() {
                    final int patternType = unifiedADData.getAdPatternType();
                    int renderType;
                    switch (patternType) {
                        case 4:
                            renderType = 19;
                            break;
                        case 2:
                            renderType = 1;
                            break;
                        default:
                            renderType = 12;
                            break;
                    }
                    return renderType;
                }

                @Override
                public Map<String, Object> getExtraInfo() {
                    return null;
                }
            };
            // The material is stored before it is reported, so it is available to the host by the
            // time the report goes out.
            setMaterialInfo(material);
            reportMaterial(createMaterialInfo(material));
        }
    }


    /**
     * Returns null for non-video patterns and when there is no ad data, so register then skips
     * bindMediaView.
     */
    @Override
    public View getNativeMediaView() {
        showLog(TAG, "getAdMediaView");
        if (unifiedADData != null) {
            boolean isVideo = unifiedADData.getAdPatternType() == 2;
            if (!isVideo) {
                return null;
            }
            mediaView = new MediaView(BaseUtils.getContext());
            mediaView.setBackgroundColor(Color.BLACK);
            // A newly constructed view normally has no layout params. The fallback gives it full
            // width and content height.
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mediaView.setLayoutParams(layoutParams);
            return mediaView;
        }
        return null;
    }

    /**
     * Reports the SDK eCPM only in client-bidding mode and only when ad data exists. Otherwise it
     * returns 0.
     */
    @Override
    public long getBiddingPrice() {
        if (isClientBidding() && unifiedADData != null) {
            showLog(TAG, "price:" + unifiedADData.getECPM());
            return unifiedADData.getECPM();
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        showLog(TAG, "onDestroy");
        // Progress updates are cancelled before the ad data is destroyed, so no update tick
        // queries a destroyed ad.
        cancelVideoProgressUpdate();
        if (unifiedADData != null) {
            unifiedADData.destroy();
        }
        mediaView = null;
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer = null;
        }
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        showLog(TAG, "getReadyStatus");
        // Ready only when ad data exists and the SDK still considers it valid.
        return unifiedADData != null && unifiedADData.isValid() ? AdnReadyStatus.ADN_READY : AdnReadyStatus.ADN_NOT_READY;
    }

    /**
     * Returns -1 as a sentinel when there is no ad data. getVideoDuration uses the same
     * convention.
     */
    @Override
    public long getVideoCurrentPosition() {
        return unifiedADData != null ? unifiedADData.getVideoCurrentPosition() : -1;
    }

    @Override
    public long getVideoDuration() {
        return unifiedADData != null ? unifiedADData.getVideoDuration() : -1;
    }

    /**
     * Requires init with non-null ad data, because unifiedADData is used without a check. Call
     * getCustomAdContainer first, since its container is the view the ad is bound to.
     */
    @Override
    public void register(Activity activity, UMTFeedAdView adView, UMTFeedExtraInfo extraInfo) {
        showLog(TAG, "register");
        unifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                showLog(TAG, "onAdExposure");
                callAdShow();
            }

            @Override
            public void onADClicked() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onADError(AdError error) {
                showLoge(TAG, "onAdShowError code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
                callAdShowError(error.getErrorCode() + "", error.getErrorMsg());
            }

            // Reads the current status and progress and stores the progress on the info object
            // before any download callback fires. It then maps SDK status codes onto host
            // callbacks: 8 to finish, 16 to error, 1 to install, 32 to pause, 4 to active and 0 to
            // idle. Other codes are ignored.
            @Override
            public void onADStatusChanged() {
                // Any exception from the status queries or the host callbacks is logged here
                // instead of escaping into the SDK callback.
                try {
                    final int status = unifiedADData.getAppStatus();
                    final int progress = unifiedADData.getProgress();
                    showLog(TAG, "onADStatusChanged status:" + status + "progress:" + progress);
                    getInfo().setDownloadApkProgress(progress);
                    switch (status) {
                        case 8:
                            callDownloadFinish(getDownloadAppTotalBytes(), "", getDownloadAppName());
                            break;
                        case 16:
                            // Current bytes come from re-reading the SDK progress, which the base
                            // class turns into a byte count together with the total.
                            callDownloadError(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(unifiedADData.getProgress()), "", getDownloadAppName());
                            break;
                        case 1:
                            callAPKInstall("", getDownloadAppName());
                            break;
                        case 32:
                            callDownloadPause(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(unifiedADData.getProgress()), "", getDownloadAppName());
                            break;
                        case 4:
                            callDownloadActive(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(unifiedADData.getProgress()), "", getDownloadAppName());
                            break;
                        case 0:
                            callDownloadIdle();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    showException(e);
                }
            }
        });
        // Binds the ad for exposure and click tracking using the container and the click views
        // from extraInfo. mContainer must already exist.
        unifiedADData.bindAdToView(activity, mContainer, extraInfo.getChoiceViewLayoutParams(), extraInfo.getClickViewList(), extraInfo.getCreativeClickViewList());
        // Only video ads get a MediaView from getNativeMediaView, so for image ads no media
        // listener is attached.
        if (mediaView != null) {
            unifiedADData.bindMediaView(mediaView, option, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    showLog(TAG, "onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    showLog(TAG, "onVideoLoading");
                }

                @Override
                public void onVideoReady() {
                    showLog(TAG, "onVideoReady");
                    callVideoReady();
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    showLog(TAG, "onVideoLoaded");
                    callVideoLoaded();
                }

                @Override
                public void onVideoStart() {
                    showLog(TAG, "onVideoStart");
                    callVideoStart();
                    // Start and resume both restart progress updates, and the terminal and pause
                    // callbacks below cancel them, so updates run only while playing.
                    startUpdateProgress();
                }

                @Override
                public void onVideoPause() {
                    showLog(TAG, "onVideoPause");
                    callVideoPause();
                    cancelVideoProgressUpdate();
                }

                @Override
                public void onVideoResume() {
                    showLog(TAG, "onVideoResume");
                    callVideoResume();
                    startUpdateProgress();
                }

                @Override
                public void onVideoCompleted() {
                    showLog(TAG, "onVideoComplete");
                    callVideoFinish();
                    cancelVideoProgressUpdate();
                }

                @Override
                public void onVideoError(AdError error) {
                    showLoge(TAG, "onVideoError:" + error.toString());
                    callVideoError(error.getErrorCode() + "", error.getErrorMsg());
                    cancelVideoProgressUpdate();
                }

                // A stop only cancels progress updates. No host video callback is fired.
                @Override
                public void onVideoStop() {
                    showLoge(TAG, "onVideoStop");
                    cancelVideoProgressUpdate();
                }

                @Override
                public void onVideoClicked() {
                    showLoge(TAG, "onVideoClicked");
                }
            });
        }
    }

    /**
     * Creates a new container on each call while ad data exists. Without ad data it returns
     * whatever container was stored before, which may be null.
     */
    @Override
    public ViewGroup getCustomAdContainer() {
        showLog("getCustomAdContainer");
        if (unifiedADData != null) {
            mContainer = new NativeAdContainer(BaseUtils.getContext());
        }
        return mContainer;
    }

    /**
     * Only stops progress updates; the SDK ad itself is not paused here.
     */
    @Override
    public void onPause() {
        showLog("onPause");
        cancelVideoProgressUpdate();
    }

    /**
     * Forwards resume to the SDK. A failure is logged rather than propagated to the host
     * lifecycle.
     */
    @Override
    public void onResume() {
        try {
            showLog("onResume");
            if (unifiedADData != null) {
                unifiedADData.resume();
            }
        } catch (Exception e) {
            showLoge("onResume", e.getMessage());
        }
    }


    @Override
    public void startVideo() {
        showLog("startVideo");
        if (unifiedADData != null) {
            unifiedADData.startVideo();
        }
    }

    /**
     * Progress updates are cancelled right alongside the SDK pause call.
     */
    @Override
    public void pauseVideo() {
        showLog("pauseVideo");
        if (unifiedADData != null) {
            unifiedADData.pauseVideo();
            cancelVideoProgressUpdate();
        }
    }

    @Override
    public void resumeVideo() {
        showLog("resumeVideo");
        if (unifiedADData != null) {
            unifiedADData.resumeVideo();
        }
    }

    @Override
    public void stopVideo() {
        showLog("stopVideo");
        if (unifiedADData != null) {
            unifiedADData.stopVideo();
        }
    }

    @Override
    public void setVideoMute(boolean mute) {
        showLog("setVideoMute mute:" + mute);
        if (unifiedADData != null) {
            unifiedADData.setVideoMute(mute);
        }
    }

    /**
     * This bean always reports itself as not an express feed.
     */
    @Override
    public boolean isFeedExpress() {
        return false;
    }
}
