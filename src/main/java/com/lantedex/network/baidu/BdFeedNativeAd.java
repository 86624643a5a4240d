/*
 * Adapts a Baidu NativeResponse into the framework's self-rendered feed ad. init stores the
 * response and wraps it in an anonymous material object whose getters read the response on every
 * call. It hands that object to the base class and reports it. For video material,
 * getNativeMediaView builds an XNativeView, forwards its playback events to the base class's video
 * callbacks and progress timer, and keeps the view so pause, resume and mute calls reach the
 * player. register binds click, exposure and download-status events, and most methods assume init
 * has already stored a response.
 */
package com.lantedex.network.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedMaterial;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTAbsFeedMaterial;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.lantedex.utils.BaseUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BdFeedNativeAd extends UMTCustomFeedAdBean {

    public static final String TAG = "BdFeedNativeAd";
    private NativeResponse nativeResponse;
    /**
     * Inner player read by reflection in getNativeMediaView, used only to report playback
     * position; stays null if that lookup fails.
     */
    FeedPortraitVideoView portraitVideoView;
    /**
     * Set only when getNativeMediaView builds a video view; while null, the pause, resume and mute
     * overrides update only base-class state.
     */
    private XNativeView videoView;

    /**
     * Returns false, marking this ad as one built from material fields plus register rather than a
     * ready-made express view.
     */
    @Override
    public boolean isFeedExpress() {
        return false;
    }

    /**
     * Must run before the other members, since getNativeMediaView and register dereference
     * nativeResponse without a null check.
     */
    public void init(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;


        // The getters query nativeResponse on each call instead of copying values, so they always
        // reflect the response's current state.
        UMTAbsFeedMaterial umtAbsFeedMaterial = new UMTAbsFeedMaterial() {
            @Override
            public String getTitle() {
                return nativeResponse.getTitle();
            }

            @Override
            public String getDescription() {
                return nativeResponse.getDesc();
            }

            @Override
            public String getSource() {
                return nativeResponse.getBrandName();
            }

            @Override
            public int getInteractionType() {
                // Remaps the SDK action type: 1 becomes 2, 2 becomes 1, 3 stays 3, and any other
                // value, e.g. 0 or 4, becomes 0.
                int adActionType = nativeResponse.getAdActionType();
                switch (adActionType) {
                    case 1:
                        return 2;
                    case 2:
                        return 1;
                    case 3:
                        return 3;
                    default:
                        return 0;
                }
            }

            @Override
            public boolean isVideo() {
                NativeResponse.MaterialType materialType = nativeResponse.getMaterialType();
                return materialType == NativeResponse.MaterialType.VIDEO;
            }

            @Override
            public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {
                // A fresh DownloadAppInfo is built per call; its app name reuses the brand name,
                // the same value getSource returns.
                return new UMTFeedMaterial.DownloadAppInfo() {
                    /**
                     *  APP名称
                     */
                    @Override
                    public String getAppName() {
                        return nativeResponse.getBrandName();
                    }

                    /**
                     * APP版本名称
                     */
                    @Override
                    public String getAppVersionName() {
                        return nativeResponse.getAppVersion();
                    }

                    /**
                     * APP开发者
                     */
                    @Override
                    public String getAppPublisher() {
                        return nativeResponse.getPublisher();
                    }

                    @Override
                    public String getPrivacyAgreementUrl() {
                        return nativeResponse.getAppPrivacyLink();
                    }

                    @Override
                    public String getPermissionUrl() {
                        return nativeResponse.getAppPermissionLink();
                    }

                    @Override
                    public String getFunctionUrl() {
                        return nativeResponse.getAppFunctionLink();
                    }

                    /**
                     * @return App包的大小，单位为byte
                     */
                    @Override
                    public long getAppSize() {
                        return nativeResponse.getAppSize();
                    }
                };
            }

            @Override
            public View getAdMediaView() {
                // Each call builds a new XNativeView for video material, replacing the stored
                // videoView, and returns null for non-video material.
                return BdFeedNativeAd.this.getNativeMediaView();
            }

            @Override
            public UMTImage getMainImgInfo() {
                return new UMTImage(nativeResponse.getImageUrl(), nativeResponse.getMainPicWidth(), nativeResponse.getMainPicHeight());
            }

            @Override
            public UMTVideo getVideoInfo() {
                // The response's duration is multiplied by 1000 into milliseconds, e.g. 15 becomes
                // 15000.
                return new UMTVideo(nativeResponse.getVideoUrl(), nativeResponse.getDuration() * 1000L);
            }

            @Override
            public UMTImage getIconMaterialInfo() {
                return new UMTImage(nativeResponse.getIconUrl());
            }

            @Override
            public UMTImage getLogoMaterialInfo() {
                return new UMTImage(nativeResponse.getBaiduLogoUrl());
            }

            @Override
            public List<UMTImage> getImageList() {
                // Returns null rather than an empty list when there are no multi-picture URLs, so
                // callers must check for null.
                if (nativeResponse.getMultiPicUrls() != null && !nativeResponse.getMultiPicUrls().isEmpty()) {
                    List<UMTImage> images = new ArrayList<>();
                    for (String image : nativeResponse.getMultiPicUrls()) {
                        images.add(new UMTImage(image));
                    }
                    return images;
                }
                return null;
            }

            @Override
            public String getCTAText() {
                return nativeResponse.getActButtonString();
            }

            @Override
            public int getAdPatternType() {
                // Same test as isVideo: 1 for video material, 0 for every other type.
                if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            public String getAppPackageName() {
                return nativeResponse.getAppPackage();
            }

            @Override
            public double getAppPrice() {
                // The response supplies no price, score, download count or extra info, so these
                // return 0 or null.
                return 0;
            }

            @Override
            public double getAppScore() {
                return 0;
            }

            @Override
            public String getDownloadCountText() {
                return null;
            }

            @Override
            public Map<String, Object> getExtraInfo() {
                return null;
            }

        };
        // The same wrapper is stored for the base class and then turned into the report payload by
        // createMaterialInfo.
        setMaterialInfo(umtAbsFeedMaterial);

        reportMaterial(createMaterialInfo(umtAbsFeedMaterial));

    }

    @Override
    public long getVideoCurrentPosition() {
        // Returns -1 as "unknown" when no inner player was captured, e.g. for non-video ads or
        // before getNativeMediaView runs.
        if (portraitVideoView != null) {
            return portraitVideoView.getCurrentPosition();
        }
        return -1;
    }

    /**
     * 获取视频的总时长，时间单位为毫秒级
     */
    @Override
    public long getVideoDuration() {
        // Returns -1 when init has not stored a response.
        if (nativeResponse != null) {
            return nativeResponse.getDuration() * 1000L;
        }
        return -1;
    }


    @Override
    public View getNativeMediaView() {
        if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            // 获取video view
            videoView = new XNativeView(BaseUtils.getContext());
            // Starts muted only when getMuteStatus returns 2; any other value plays with sound.
            videoView.setVideoMute(getMuteStatus() == 2);
            // Fills the parent so the player takes the size of whatever container the host puts it
            // in.
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(viewParams);

            // 视频物料自动填充
            videoView.setNativeItem(nativeResponse);


            // Start and resume begin progress updates while pause, completion and error cancel
            // them, so the progress timer runs only during playback.
            videoView.setNativeVideoListener(new INativeVideoListener() {
                @Override
                public void onRenderingStart() {
                    showLog(TAG, "onRenderingStart");
                    callVideoStart();
                    startUpdateProgress();
                }

                @Override
                public void onPause() {
                    showLog(TAG, "onPause");
                    callVideoPause();
                    cancelVideoProgressUpdate();
                }

                @Override
                public void onResume() {
                    showLog(TAG, "onResume");
                    callVideoResume();
                    startUpdateProgress();
                }

                @Override
                public void onCompletion() {
                    showLog(TAG, "onCompletion");
                    callVideoFinish();
                    cancelVideoProgressUpdate();
                }

                @Override
                public void onError() {
                    showLoge(TAG, "onError");
                    callVideoError(ErrorConstant.ADN_VIDEO_FAIL.getCodeString(), ErrorConstant.ADN_VIDEO_FAIL.getMsg());
                    cancelVideoProgressUpdate();
                }
            });

            //视频播放
            videoView.render();
            // Reads the private mVideoView field after render(); any Throwable is swallowed,
            // leaving portraitVideoView at its earlier value, null on first use.
            try {
                // 通过反射取出内部播放器，用于读取播放进度
                Field field = videoView.getClass().getDeclaredField("mVideoView");
                field.setAccessible(true);
                portraitVideoView = (FeedPortraitVideoView) field.get(videoView);
            } catch (Throwable ignore) {

            }

            return videoView;
        } else {
            return null;
        }
    }

    @Override
    public long getBiddingPrice() {
        // A price is reported only for client bidding with a loaded response; the SDK's eCPM level
        // string is converted by getIntegerValue, otherwise 0.
        if (isClientBidding() && nativeResponse != null) {
            showLog(TAG, "price:" + nativeResponse.getECPMLevel());
            return getIntegerValue(nativeResponse.getECPMLevel());
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        showLog(TAG, "onDestroy");
        // Only stops the progress timer; the video view and response are left as they are.
        cancelVideoProgressUpdate();
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        // Readiness comes from the response's own check with the application context; a missing
        // response counts as not ready.
        if (nativeResponse != null && nativeResponse.isReady(BaseUtils.getContext())) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }


    /**
     * Binds the whole ad view plus both click lists from umtFeedExtraInfo, which must be non-null,
     * and routes clicks, exposure, exposure failure and download status to base callbacks.
     */
    @Override
    public void register(Activity activity, UMTFeedAdView umtFeedAdView, UMTFeedExtraInfo umtFeedExtraInfo) {

        // 注册view
        nativeResponse.registerViewForInteraction(umtFeedAdView, umtFeedExtraInfo.getClickViewList(), umtFeedExtraInfo.getCreativeClickViewList(), new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onADExposed() {
                //实际展示
                showLog(TAG, "onAdExposure");
                callAdShow();
            }

            @Override
            public void onADExposureFailed(int reason) {
                // 展示失败
                showLoge(TAG, "onADExposureFailed:" + reason);
                // The SDK's failure reason becomes the error code string, e.g. reason 3 is sent as
                // "3".
                callAdShowError(reason + "", ErrorConstant.ADN_SHOW_FAIL.getMsg() + ",详情请参考百度对接文档");
            }

            @Override
            public void onADStatusChanged() {
                // 下载类广告中，当前应用的状态发生变化时被调用
                int status = nativeResponse.getDownloadStatus();
                showLog(TAG, "onADStatusChanged status:" + status);
                // 0 to 100 is treated as a percentage, stored and reported as active; -1 resets to
                // 0 and idle; 101 stores 100 and finishes; 102 and 104 use the last stored
                // progress, e.g. after 40 a 102 reports bytes for 40; 103 reports install; other
                // values are ignored.
                if (status >= 0 && status <= 100) {
                    getInfo().setDownloadApkProgress(status);
                    callDownloadActive(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(status), "", getDownloadAppName());
                } else if (status == -1) {
                    getInfo().setDownloadApkProgress(0);
                    callDownloadIdle();
                } else if (status == 101) {
                    getInfo().setDownloadApkProgress(100);
                    callDownloadFinish(getDownloadAppTotalBytes(), "", getDownloadAppName());
                } else if (status == 102) {
                    callDownloadPause(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(getInfo().getDownloadApkProgress()), "", getDownloadAppName());
                } else if (status == 103) {
                    callAPKInstall("", getDownloadAppName());
                } else if (status == 104) {
                    callDownloadError(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(getInfo().getDownloadApkProgress()), "", getDownloadAppName());
                }
            }

            @Override
            public void onAdUnionClick() {
                // Only logged; no framework callback is fired.
                showLog(TAG, "onAdUnionClick");
            }
        });
    }

    @Override
    public void pauseVideo() {
        // Base state is updated first; the player is paused and the progress timer stopped only if
        // a video view exists.
        super.pauseVideo();
        if (videoView != null) {
            videoView.pause();
            cancelVideoProgressUpdate();
        }
    }

    @Override
    public void resumeVideo() {
        // Progress updates are not restarted here; the listener's onResume callback restarts them.
        super.resumeVideo();
        showLog(TAG, "onResume");
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Activity 进入后台时暂停广告视频
     */
    @Override
    public void onPause() {
        // Same work as pauseVideo, triggered by the host Activity going to the background.
        showLog(TAG, "onPause");
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            cancelVideoProgressUpdate();
        }
    }

    /**
     * Activity 回到前台时恢复广告视频
     */
    @Override
    public void onResume() {
        super.onResume();
        showLog(TAG, "onResume");
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void setVideoMute(boolean isMute) {
        // Stores the flag in the base class first so a video view built later starts with it, then
        // applies it to any existing view.
        super.setVideoMute(isMute);
        if (videoView != null) {
            videoView.setVideoMute(isMute);
        }

    }
}
