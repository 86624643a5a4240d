/*
 * Wraps one loaded ad object as a self-rendered feed ad, laid out by the host from the material.
 * init keeps the object and the load context. It publishes a material with title, text, app and
 * download details, icon, logo, images, video, and a pattern type mapped from the SDK material
 * type. register attaches the SDK to the host's feed view and click views and forwards click,
 * exposure, video and download events to the base callbacks. getNativeMediaView returns the SDK
 * video view built with the stored context.
 */
package com.lantedex.network.qumeng;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qumeng.advlib.core.IAppDownloadListener;
import com.qumeng.advlib.core.IMultiAdObject;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTAdnExtraInfo;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedMaterial;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTAbsFeedMaterial;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class QMFeedNativeAd extends UMTCustomFeedAdBean {

    public final static String TAG = QMFeedNativeAd.class.getSimpleName();

    private IMultiAdObject adObject;
    /**
     * Context passed in from load. It is used only to build the video view in getNativeMediaView.
     */
    private Context context;

    @Override
    public long getBiddingPrice() {
        // The bid is the object's eCPM, or 0 before init has stored an object.
        if (adObject != null) {
            return adObject.getECPM();
        }
        return 0;
    }

    public void init(IMultiAdObject adObject, Context context) {
        this.context = context;
        this.adObject = adObject;
        // Each getter reads from the ad object at call time, so results follow its current state.
        UMTAbsFeedMaterial materialInfo = new UMTAbsFeedMaterial() {
            @Override
            public String getTitle() {
                return adObject.getTitle();
            }

            @Override
            public String getDescription() {
                return adObject.getDesc();
            }

            @Override
            public String getSource() {
                return adObject.getAppName();
            }

            @Override
            public int getInteractionType() {
                // SDK interaction codes 1 and 2 are swapped into the platform's codes: SDK 2
                // returns 1 and SDK 1 returns 2. Any other value returns 0.
                if (adObject.getInteractionType() == 2) {
                    return 1;
                } else if (adObject.getInteractionType() == 1) {
                    return 2;
                } else {
                    return 0;
                }
            }

            @Override
            public boolean isVideo() {
                // Uses the same video material types as getAdPatternType, which maps 4, 9 and 12
                // to 1.
                return adObject.getMaterialType() == 9 || adObject.getMaterialType() == 4 || adObject.getMaterialType() == 12;
            }


            @Override
            public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {
                // A new info object is built on each call, and its getters query the ad object
                // again whenever they are read.
                return new UMTFeedMaterial.DownloadAppInfo() {
                    @Override
                    public String getAppName() {
                        return adObject.getAppName();
                    }

                    @Override
                    public String getAppVersionName() {
                        // requireNonNull throws NullPointerException when the SDK has no app
                        // information. In that case the version, publisher and the three URL
                        // getters throw instead of returning null.
                        return Objects.requireNonNull(adObject.getAppInformation()).getAppVersion();
                    }

                    @Override
                    public String getAppPublisher() {
                        return Objects.requireNonNull(adObject.getAppInformation()).getDevelopers();
                    }

                    @Override
                    public long getAppSize() {
                        // App size is always 0, because no size is read from the SDK.
                        return 0;
                    }

                    @Override
                    public String getPrivacyAgreementUrl() {
                        return Objects.requireNonNull(adObject.getAppInformation()).getPrivacyProtocolUrl();
                    }

                    @Override
                    public String getPermissionUrl() {
                        return Objects.requireNonNull(adObject.getAppInformation()).getPermissionProtocolUrl();
                    }

                    @Override
                    public String getFunctionUrl() {
                        return Objects.requireNonNull(adObject.getAppInformation()).getFunctionDescUrl();
                    }
                };
            }

            @Override
            public View getAdMediaView() {
                // Delegates to getNativeMediaView, so every call goes through the SDK's
                // getVideoView with the stored context.
                return getNativeMediaView();
            }

            @Override
            public UMTVideo getVideoInfo() {
                UMTVideo fengCanVideo = new UMTVideo(adObject.getVideoUrl(), adObject.getVideoDuration() * 1000L);
                fengCanVideo.setVideoCoverImgInfo(new UMTImage(adObject.getVideoCoverImage()));
                return fengCanVideo;
            }

            @Override
            public UMTImage getIconMaterialInfo() {
                return new UMTImage(adObject.getAppLogoUrl());
            }

            @Override
            public UMTImage getLogoMaterialInfo() {
                return new UMTImage(adObject.getQMLogo());
            }

            @Override
            public List<UMTImage> getImageList() {
                // Returns null, not an empty list, when the SDK has no image URLs. Otherwise the
                // images keep SDK order.
                if (adObject.getImageUrls() != null) {
                    List<UMTImage> images = new ArrayList<>();
                    for (String image : adObject.getImageUrls()) {
                        images.add(new UMTImage(image));
                    }
                    return images;
                }
                return null;
            }

            @Override
            public UMTAdnExtraInfo getAdnExtraInfo() {
                // A new extra-info object is built on each call, carrying the download and landing
                // page URLs as the SDK returns them.
                UMTAdnExtraInfo extraInfo = new UMTAdnExtraInfo();
                extraInfo.setAppDownloadUrl(adObject.getDownloadUrl());
                extraInfo.setLandingPageUrl(adObject.getLandingPageUrl());
                return extraInfo;
            }

            @Override
            public int getAdPatternType() {
                // Maps SDK material type to pattern type: 1, 2 and 3 become 10, 11 and 12. The
                // video types 4, 9 and 12 all become 1, so type 12 yields 1, not 12. Type 6
                // becomes 19, and any other value becomes 0.
                switch (adObject.getMaterialType()) {
                    case 1:
                        return 10;
                    case 2:
                        return 11;
                    case 3:
                        return 12;
                    case 4:
                    case 9:
                    case 12:
                        return 1;
                    case 6:
                        return 19;
                    default:
                        return 0;
                }
            }

            @Override
            public double getAppScore() {
                // Score and price fall back to the base material's own values; nothing is read
                // from the SDK.
                return super.getAppScore();
            }

            @Override
            public double getAppPrice() {
                return super.getAppPrice();
            }

            @Override
            public String getAppPackageName() {
                return adObject.getAppPackageName();
            }

            @Override
            public String getCTAText() {
                // CTA text, download count text, main image and extra info are all null in this
                // material.
                return null;
            }

            @Override
            public String getDownloadCountText() {
                return null;
            }

            @Override
            public UMTImage getMainImgInfo() {
                return null;
            }

            @Override
            public Map<String, Object> getExtraInfo() {
                return null;
            }
        };


        // The material is set before it is reported, so the report and later getters use the same
        // object.
        setMaterialInfo(materialInfo);
        reportMaterial(createMaterialInfo(materialInfo));
    }

    @Override
    public View getNativeMediaView() {
        // Both the object and the context come from init, so init must run before this is called.
        return adObject.getVideoView(context);
    }

    @Override
    public void onDestroy() {
        // Errors the SDK raises while destroying are logged and not rethrown.
        try {
            if (adObject != null) {
                adObject.destroy();
            }
        } catch (Exception e) {
            showException(e);
        }
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        if (adObject != null) {
            // Catching Throwable also covers linkage errors from the SDK, and these map to
            // ADN_NO_API. A null object counts as not ready.
            try {
                showLog(TAG, "isReady:" + adObject.isValid());
                return adObject.isValid() ? AdnReadyStatus.ADN_READY : AdnReadyStatus.ADN_NOT_READY;
            } catch (Throwable th) {
                return AdnReadyStatus.ADN_NO_API;
            }
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public boolean isFeedExpress() {
        // Returning false selects the self-render path, where the host draws the views itself from
        // the material.
        return false;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo extraInfo) {

        // The feed view is the root the SDK binds to, and the views from extraInfo's click list
        // are the ones it treats as clickable. extraInfo must therefore be non-null. Click,
        // exposure and display failure are relayed one-to-one.
        adObject.bindEvent(feedAdView, extraInfo.getClickViewList(), new IMultiAdObject.ADEventListener() {
            @Override
            public void onAdClick() {
                showLog(TAG, "onAdClick: ");
                callAdClick();
            }

            @Override
            public void onADExposed() {
                showLog(TAG, "onADExposed: ");
                callAdShow();
            }

            @Override
            public void onAdFailed(String message) {
                showLog(TAG, "onAdFailed: " + message);
                callAdShowError(ErrorConstant.ADN_SHOW_FAIL.getCodeString(), message);
            }
        });

        adObject.setOnMediaStateListener(new IMultiAdObject.MediaStateListener() {
            @Override
            public void onVideoReady() {
                showLog(TAG, "onVideoReady: ");
                callVideoReady();
            }

            @Override
            public void onVideoStart() {
                showLog(TAG, "onVideoStart: ");
                callVideoStart();
            }

            @Override
            public void onVideoPause() {
                showLog(TAG, "onVideoPause: ");
                callVideoPause();
            }

            @Override
            public void onVideoResume() {
                showLog(TAG, "onVideoResume: ");
                callVideoResume();
            }

            @Override
            public void onVideoStop() {
                showLog(TAG, "onVideoStop: ");
                // A video stop is reported to the base class as a pause.
                callVideoPause();
            }

            @Override
            public void onVideoCompleted() {
                showLog(TAG, "onVideoCompleted: ");
                callVideoFinish();
            }
        });

        // Byte counts and app names pass through unchanged. An empty string fills the third text
        // argument, and -1 fills the values the SDK does not supply on failure and completion.
        adObject.setDownloadListener(new IAppDownloadListener() {

            @Override
            public void onIdle() {
                showLog(TAG, "onIdle: ");
                callDownloadIdle();
            }

            @Override
            public void onDownloadActive(long totalBytes, long currentBytes, String appName) {
                showLog(TAG, "onDownloadActive: " + totalBytes + " " + currentBytes + " " + appName);
                callDownloadActive(totalBytes, currentBytes, "", appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currentBytes, String appName) {
                showLog(TAG, "onDownloadPaused: " + totalBytes + " " + currentBytes + " " + appName);
                callDownloadPause(totalBytes, currentBytes, "", appName);
            }

            @Override
            public void onDownloadFailed() {
                showLog(TAG, "onDownloadFailed: ");
                callDownloadError(-1, -1, "", "");
            }

            @Override
            public void onDownloadCompleted(String appName) {
                showLog(TAG, "onDownloadCompleted: " + appName);
                callDownloadFinish(-1, "", appName);
            }

            @Override
            public void onInstalled(String appName) {
                showLog(TAG, "onInstalled: " + appName);
                callAPKInstall("", appName);
            }
        });


    }
}
