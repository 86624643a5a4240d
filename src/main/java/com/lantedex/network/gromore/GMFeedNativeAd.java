/*
 * Adapts one native (non-express) feed ad from the ad SDK to the host framework's custom feed ad
 * bean. init stores the SDK ad, wraps it in an anonymous material object whose getters query the
 * ad on each call, and hands that material to the bean and to reporting. register must follow init
 * and needs a non-null activity. It binds the container views and forwards show, click, dislike,
 * download and video events to the base class's call* methods. The appSize field is written by the
 * download callbacks and read by the material's download info, so it stays 0 until a download
 * event arrives.
 */
package com.lantedex.network.gromore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedMaterial;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.feed.api.UMTAbsFeedMaterial;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GMFeedNativeAd extends UMTCustomFeedAdBean {
    private static final String TAG = "GMFeedNativeAd";
    /**
     * Size in bytes of the advertised app, as last reported by a download callback; a total of -1
     * from the SDK is stored as 0.
     */
    private long appSize;
    /**
     * SDK ad set by init; nearly every other member reads it, so init must run before them.
     */
    private TTFeedAd unifiedADData;

    public void init(TTFeedAd feedAd) {
        unifiedADData = feedAd;
        // The getters read from the SDK ad each time they are called, so the material follows the
        // ad's current values.
        UMTAbsFeedMaterial umtAbsFeedMaterial = new UMTAbsFeedMaterial() {
            @Override
            public String getTitle() {
                return unifiedADData.getTitle();
            }

            @Override
            public String getDescription() {
                return unifiedADData.getDescription();
            }

            @Override
            public String getSource() {
                return unifiedADData.getSource();
            }

            @Override
            public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {
                // Download info exists only when the ad carries compliance info; otherwise null is
                // returned.
                if (feedAd.getComplianceInfo() != null) {
                    return new UMTFeedMaterial.DownloadAppInfo() {
                        @Override
                        public String getAppName() {
                            return feedAd.getComplianceInfo().getAppName();
                        }

                        @Override
                        public String getAppVersionName() {
                            return feedAd.getComplianceInfo().getAppVersion();
                        }

                        @Override
                        public String getAppPublisher() {
                            return feedAd.getComplianceInfo().getDeveloperName();
                        }

                        @Override
                        public String getPrivacyAgreementUrl() {
                            return unifiedADData.getComplianceInfo().getPrivacyUrl();
                        }

                        @Override
                        public String getPermissionUrl() {
                            return unifiedADData.getComplianceInfo().getPermissionUrl();
                        }

                        @Override
                        public String getFunctionUrl() {
                            return unifiedADData.getComplianceInfo().getFunctionDescUrl();
                        }

                        // Unlike the other fields, this does not come from compliance info. It
                        // reads appSize, which is 0 until a download callback set up in register
                        // has fired.
                        @Override
                        public long getAppSize() {
                            return appSize;
                        }
                    };
                }
                return null;
            }

            @Override
            public double getAppScore() {
                return unifiedADData.getAppScore();
            }

            // Download count, extra info, package name, price and main image are not supplied
            // here; they come back as null or 0.
            @Override
            public String getDownloadCountText() {
                return null;
            }

            @Override
            public Map<String, Object> getExtraInfo() {
                return null;
            }

            @Override
            public boolean isVideo() {
                // Image modes 5, 15 and 166 are the only ones treated as video. getVideoInfo,
                // getAdPatternType and getNativeMediaView test the same set, so all four must
                // change together.
                return feedAd.getImageMode() == 5 || feedAd.getImageMode() == 15 || feedAd.getImageMode() == 166;
            }

            @Override
            public View getAdMediaView() {
                // Delegates to getNativeMediaView, so any non-video mode yields null.
                return getNativeMediaView();
            }

            @Override
            public UMTVideo getVideoInfo() {
                // Video details are built only for the video modes; other modes return null.
                if (feedAd.getImageMode() == 5 || feedAd.getImageMode() == 15 || feedAd.getImageMode() == 166) {
                    return getUmtVideo(feedAd);
                }
                return null;
            }

            @Override
            public int getAdPatternType() {
                // Maps the SDK image mode to the host's pattern code. All three video modes give
                // 1, mode 2 gives 10, modes 16 and 131 give 19, and any unlisted mode gives 0.
                switch (feedAd.getImageMode()) {
                    case 5:
                    case 15:
                    case 166:
                        return 1;
                    case 2:
                        return 10;
                    case 3:
                        return 11;
                    case 4:
                        return 12;
                    case 16:
                    case 131:
                        return 19;
                    default:
                        return 0;
                }
            }

            @Override
            public int getInteractionType() {
                // Translates the SDK interaction type to host codes: 4 becomes 1, 3 becomes 2, 2
                // becomes 4, 5 stays 5, and anything else becomes 0.
                if (unifiedADData.getInteractionType() == 4) {
                    return 1;
                } else if (unifiedADData.getInteractionType() == 3) {
                    return 2;
                } else if (unifiedADData.getInteractionType() == 2) {
                    return 4;
                } else if (unifiedADData.getInteractionType() == 5) {
                    return 5;
                }
                return 0;
            }

            @Override
            public UMTImage getLogoMaterialInfo() {
                return new UMTImage(unifiedADData.getAdLogo());
            }

            @Override
            public String getCTAText() {
                return unifiedADData.getButtonText();
            }

            @Override
            public String getAppPackageName() {
                return null;
            }

            @Override
            public UMTImage getIconMaterialInfo() {
                // The icon is optional; its URL, width and height all come from the same SDK
                // image.
                if (unifiedADData.getIcon() != null) {
                    return new UMTImage(unifiedADData.getIcon().getImageUrl(), unifiedADData.getIcon().getWidth(), unifiedADData.getIcon().getHeight());
                }
                return null;
            }

            @Override
            public double getAppPrice() {
                return 0;
            }

            @Override
            public UMTImage getMainImgInfo() {
                return null;
            }

            @Override
            public List<UMTImage> getImageList() {
                // Converts each SDK image to a UMTImage in order. A null or empty SDK list yields
                // null, not an empty list.
                List<TTImage> imageList = feedAd.getImageList();
                ArrayList<UMTImage> images = new ArrayList<>();
                if (imageList != null && !imageList.isEmpty()) {
                    for (int i = 0; i < imageList.size(); i++) {
                        images.add(new UMTImage(imageList.get(i).getImageUrl(), imageList.get(i).getWidth(), imageList.get(i).getHeight()));
                    }
                    return images;
                } else {
                    return null;
                }
            }
        };

        // Stores the material on the bean, then reports the info that createMaterialInfo derives
        // from that same material.
        setMaterialInfo(umtAbsFeedMaterial);
        reportMaterial(createMaterialInfo(umtAbsFeedMaterial));
    }

    /**
     * Builds video info from the SDK ad. The duration is cast to long, and the width and height
     * come from the ad view size. The URL is set only when a custom video exists, and the cover
     * image only when one is present.
     */
    private UMTVideo getUmtVideo(TTFeedAd feedAd) {
        UMTVideo umtVideo = new UMTVideo();
        umtVideo.setVideoDuration((long) feedAd.getVideoDuration());
        umtVideo.setVideoWidth(feedAd.getAdViewWidth());
        umtVideo.setVideoHeight(feedAd.getAdViewHeight());
        if (feedAd.getCustomVideo() != null) {
            umtVideo.setVideoUrl(feedAd.getCustomVideo().getVideoUrl());
        }
        if (unifiedADData.getVideoCoverImage() != null) {
            umtVideo.setVideoCoverImgInfo(new UMTImage(unifiedADData.getVideoCoverImage().getImageUrl(),
                    unifiedADData.getVideoCoverImage().getWidth(),
                    unifiedADData.getVideoCoverImage().getHeight()));
        }
        return umtVideo;
    }


    @Override
    public boolean isFeedExpress() {
        // Always false, so this bean is handled as a non-express feed ad.
        return false;
    }


    @Override
    public void onDestroy() {
        showLog("onDestroy");
        // The null check lets onDestroy run safely even if init never set the ad.
        if (this.unifiedADData != null)
            this.unifiedADData.destroy();
    }


    @Override
    public AdnReadyStatus getReadyStatus() {
        showLog("getReadyStatus");
        // Readiness comes from the mediation manager; with no manager the ad counts as not ready.
        if (this.unifiedADData.getMediationManager() != null) {
            if (this.unifiedADData.getMediationManager().isReady()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    @Override
    public long getBiddingPrice() {
        // Only client bidding yields a price; otherwise 0 is returned. When the manager, its best
        // eCPM and the eCPM string are all present, the string is parsed by getIntegerValue. If
        // the result is 0 or less, the cached best price from GMUtils is used instead, truncated
        // to int. For example, an empty eCPM string leaves price at 0, so the cached value is
        // returned.
        if (isClientBidding()) {
            int price = 0;
            if (unifiedADData.getMediationManager() != null && unifiedADData.getMediationManager().getBestEcpm() != null && !TextUtils.isEmpty(unifiedADData.getMediationManager().getBestEcpm().getEcpm())) {
                price = getIntegerValue(unifiedADData.getMediationManager().getBestEcpm().getEcpm());
            }
            showLog(TAG, "price" + price);
            if (price <= 0) {
                price = (int) GMUtils.getBestPriceInCacheNew(unifiedADData);
                showLog(TAG, "hprice" + price);
            }
            return price;
        }
        return 0;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView adContainer, UMTFeedExtraInfo extraInfo) {
        // Without an activity nothing is registered, so none of the listeners below are attached
        // and no events are forwarded.
        if (activity == null) {
            return;
        }
        // Binds the container using the host's click and creative-click view lists. Both kinds of
        // click report through callAdClick. extraInfo is dereferenced, so it must be non-null.
        this.unifiedADData.registerViewForInteraction(activity, adContainer, extraInfo.getClickViewList(), extraInfo.getCreativeClickViewList(), null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow(TTNativeAd ad) {
                showLog("onAdShow");
                // The show eCPM is only logged; callAdShow runs whether or not it is available.
                if (GMFeedNativeAd.this.unifiedADData != null) {
                    if (GMFeedNativeAd.this.unifiedADData.getMediationManager() != null) {
                        if (GMFeedNativeAd.this.unifiedADData.getMediationManager().getShowEcpm() != null) {
                            showLog(TAG, "show price:" + GMFeedNativeAd.this.unifiedADData.getMediationManager().getShowEcpm().getEcpm());
                        }
                    }
                }
                callAdShow();
            }

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                showLog("onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                showLog("onAdCreativeClick");
                callAdClick();
            }
        }, new MediationViewBinder.Builder(1).build());
        // 注册用户反馈回调
        this.unifiedADData.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                showLog("DislikeCallback onShow");
                callDislikeShow();
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                showLog("DislikeCallback onAdDismiss");
                // A dislike selection reports dismissal first, then reports the choice with
                // enforce converted to 1 or 0.
                callAdDismiss();
                callDislikeClick(position, value, enforce ? 1 : 0);
            }

            @Override
            public void onCancel() {
                showLog("DislikeCallback onCancel");
                callDislikeCancel();
            }
        });

        this.unifiedADData.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                showLog(TAG, "DownloadListener onIdle");
                callDownloadIdle();
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Refreshes appSize, mapping an unknown total of -1 to 0. Percent progress is set
                // only when both counts are positive. For example, 500 of 2000 bytes gives
                // 500*100/2000 = 25. Multiplying before dividing, in long arithmetic, keeps small
                // fractions from rounding to 0.
                appSize = totalBytes == -1 ? 0 : totalBytes;
                if (totalBytes > 0 && currBytes > 0) {
                    getInfo().setDownloadApkProgress((int) (currBytes * 100 / totalBytes));
                }
                showLog(TAG, "DownloadListener onDownloadActivetotalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
                callDownloadActive(totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // Same size and progress update as onDownloadActive, so a paused download keeps
                // its last percentage.
                appSize = totalBytes == -1 ? 0 : totalBytes;

                if (totalBytes > 0 && currBytes > 0) {
                    getInfo().setDownloadApkProgress((int) (currBytes * 100 / totalBytes));
                }
                showLog(TAG, "DownloadListener onDownloadPausedtotalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
                callDownloadPause(totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                // A failure also records the size and progress before the error is reported.
                appSize = totalBytes == -1 ? 0 : totalBytes;

                if (totalBytes > 0 && currBytes > 0) {
                    getInfo().setDownloadApkProgress((int) (currBytes * 100 / totalBytes));
                }
                showLog(TAG, "DownloadListener onDownloadFailedtotalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
                callDownloadError(totalBytes, currBytes, fileName, appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                appSize = totalBytes == -1 ? 0 : totalBytes;
                // Finishing sets progress to 100 whatever the earlier value was.
                getInfo().setDownloadApkProgress(100);
                showLog(TAG, "DownloadListener onDownloadFinishedtotalBytes:" + totalBytes + " fileName:" + fileName + " appName:" + appName);
                callDownloadFinish(totalBytes, fileName, appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                showLog(TAG, "DownloadListener onInstalled fileName:" + fileName + " appName:" + appName);
                callAPKInstall(fileName, appName);
            }
        });

        this.unifiedADData.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
                showLog(TAG, "VideoAdListener onVideoLoad");
                callVideoLoaded();
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                showLoge(TAG, "VideoAdListener onVideoError:" + errorCode + " msg:" + extraCode);
                // Both codes are passed on as decimal strings.
                callVideoError(errorCode + "", extraCode + "");
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                showLog(TAG, "VideoAdListener onVideoAdStartPlay");
                callVideoStart();
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
                showLog(TAG, "VideoAdListener onVideoAdPaused");
                callVideoPause();
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
                showLog(TAG, "VideoAdListener onVideoAdContinuePlay");
                callVideoResume();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                showLog(TAG, "VideoAdListener onProgressUpdate current:" + current + " duration:" + duration);
                callVideoProgressUpdate(current, duration);

            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                showLog(TAG, "VideoAdListener onVideoAdComplete");
                callVideoFinish();
            }
        });
    }


    @Override
    public View getNativeMediaView() {
        showLoge(TAG, "getAdMediaView");
        try {
            // Only the video modes return the SDK's ad view. Other modes, and any exception the
            // SDK throws (which is logged), give null.
            if (unifiedADData.getImageMode() == 5 || unifiedADData.getImageMode() == 15 || unifiedADData.getImageMode() == 166) {
                return unifiedADData.getAdView();
            }
        } catch (Exception e) {
            showLoge(TAG, "getAdMediaView error:" + e.getMessage());
        }
        return null;
    }
}
