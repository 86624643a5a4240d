/*
 * Adapts a Kuaishou KsNativeAd to the UMTCustomFeedAdBean feed contract. init stores the ad and
 * wraps it in an anonymous UMTAbsFeedMaterial whose getters read the ad on every call. It then
 * sets that material on the bean and reports it. register later attaches click/show, download and
 * video listeners to the ad and forwards each event to the inherited call* methods, keeping
 * download progress in getInfo(). init must run before register and getNativeMediaView, since both
 * read nativeAd without a null check.
 */
package com.lantedex.network.kuaishou;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsApkDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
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

public class KsFeedNativeAd extends UMTCustomFeedAdBean {

    /**
     * Set by init and null until then; getBiddingPrice is the only method that checks for null.
     */
    KsNativeAd nativeAd;
    private static final String TAG = "KsFeedNativeAd";

    public void init(KsNativeAd nativeAd) {
        this.nativeAd = nativeAd;

        // Each getter queries nativeAd when it is called rather than copying values up front, so
        // the material always reflects the ad's current state.
        UMTAbsFeedMaterial info = new UMTAbsFeedMaterial() {
            @Override
            public String getTitle() {
                return nativeAd.getProductName();
            }

            @Override
            public String getDescription() {
                return nativeAd.getAdDescription();
            }

            @Override
            public String getSource() {
                return nativeAd.getAdSource();
            }

            @Override
            public int getInteractionType() {
                // Interaction types 1 and 2 pass through unchanged and every other value folds to
                // 0; for example, 3 becomes 0.
                if (nativeAd.getInteractionType() == 1) {
                    return 1;
                } else if (nativeAd.getInteractionType() == 2) {
                    return 2;
                } else {
                    return 0;
                }
            }

            @Override
            public boolean isVideo() {
                // Material types 1 and 8 count as video. The same test gates getVideoInfo,
                // getAdPatternType and getNativeMediaView, so all four must change together.
                return nativeAd.getMaterialType() == 1 || nativeAd.getMaterialType() == 8;
            }

            @Override
            public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {
                // A new DownloadAppInfo is built on each call, and its getters also read nativeAd
                // live.
                return new UMTFeedMaterial.DownloadAppInfo() {
                    @Override
                    public String getAppName() {
                        return nativeAd.getAppName();
                    }

                    @Override
                    public String getAppVersionName() {
                        return nativeAd.getAppVersion();
                    }

                    @Override
                    public String getAppPublisher() {
                        return nativeAd.getCorporationName();
                    }

                    @Override
                    public String getPrivacyAgreementUrl() {
                        return nativeAd.getAppPrivacyUrl();
                    }

                    @Override
                    public String getPermissionUrl() {
                        return nativeAd.getPermissionInfoUrl();
                    }

                    @Override
                    public String getFunctionUrl() {
                        return nativeAd.getIntroductionInfoUrl();
                    }

                    @Override
                    public long getAppSize() {
                        return nativeAd.getAppPackageSize();
                    }
                };
            }

            @Override
            public View getAdMediaView() {
                // Delegates to the outer bean, so each call may build a new video view. It yields
                // null for non-video material.
                return KsFeedNativeAd.this.getNativeMediaView();
            }

            @Override
            public UMTVideo getVideoInfo() {
                if (nativeAd.getMaterialType() == 1 || nativeAd.getMaterialType() == 8) {
                    // The duration is multiplied by 1000L in long arithmetic, so 15 becomes 15000
                    // without int overflow. The last argument is always passed as 0.
                    UMTVideo umtVideo = new UMTVideo(nativeAd.getVideoUrl(), nativeAd.getVideoDuration() * 1000L, nativeAd.getVideoWidth(), nativeAd.getVideoHeight(), 0L);
                    // The cover image is optional; without one, the video carries no cover info.
                    if (nativeAd.getVideoCoverImage() != null) {
                        umtVideo.setVideoCoverImgInfo(new UMTImage(nativeAd.getVideoCoverImage().getImageUrl(), nativeAd.getVideoCoverImage().getWidth(), nativeAd.getVideoCoverImage().getHeight()));
                    }
                    return umtVideo;
                }
                return null;
            }

            @Override
            public UMTImage getIconMaterialInfo() {
                return new UMTImage(nativeAd.getAppIconUrl());
            }

            @Override
            public UMTImage getLogoMaterialInfo() {
                // The source logo is requested with argument 0.
                return new UMTImage(nativeAd.getAdSourceLogoUrl(0));
            }

            @Override
            public List<UMTImage> getImageList() {
                List<KsImage> imageList = nativeAd.getImageList();
                // A null or empty image list yields null rather than an empty list, so callers
                // must check for null.
                if (imageList != null && !imageList.isEmpty()) {
                    List<UMTImage> umtImages = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        umtImages.add(new UMTImage(imageList.get(i).getImageUrl(), imageList.get(i).getWidth(), imageList.get(i).getHeight()));
                    }
                    return umtImages;
                }
                return null;
            }

            @Override
            public String getCTAText() {
                return nativeAd.getActionDescription();
            }

            @Override
            public double getAppScore() {
                return nativeAd.getAppScore();
            }

            @Override
            public int getAdPatternType() {
                // Maps material type to pattern type: 1 or 8 give 1, 2 gives 19, 3 or 5 give 12,
                // and anything else gives 0. For example, type 5 yields 12.
                if (nativeAd.getMaterialType() == 1 || nativeAd.getMaterialType() == 8) {
                    return 1;
                } else if (nativeAd.getMaterialType() == 2) {
                    return 19;
                } else if (nativeAd.getMaterialType() == 3 || nativeAd.getMaterialType() == 5) {
                    return 12;
                }
                return 0;
            }

            @Override
            public String getDownloadCountText() {
                return nativeAd.getAppDownloadCountDes();
            }

            @Override
            public String getAppPackageName() {
                return nativeAd.getAppPackageName();
            }

            @Override
            public double getAppPrice() {
                // Always 0; no price is read from the ad.
                return 0;
            }

            @Override
            public UMTImage getMainImgInfo() {
                // No main image is supplied. Images reach callers only through getImageList and
                // the video cover.
                return null;
            }
        };
        setMaterialInfo(info);
        // reportMaterial receives whatever createMaterialInfo builds from the same material object
        // set on the line above.
        reportMaterial(createMaterialInfo(info));
    }

    @Override
    public long getBiddingPrice() {
        // Returns the ad's eCPM only when client bidding is on and an ad is present. Otherwise it
        // returns 0, for example before init.
        if (isClientBidding() && nativeAd != null) {
            showLog(TAG, "price:" + nativeAd.getECPM());
            return nativeAd.getECPM();
        }
        return 0;
    }

    @Override
    public boolean isFeedExpress() {
        return false;
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        // Always reports ready; the ad itself is never consulted.
        return AdnReadyStatus.ADN_READY;
    }

    @Override
    public View getNativeMediaView() {
        showLog(TAG, "getMediaView");
        // Any Throwable from the SDK is logged, and the method then falls through to null, the
        // same result as for non-video material.
        try {
            if (nativeAd.getMaterialType() == 1 || nativeAd.getMaterialType() == 8) {
                // Sound is enabled only when the mute status equals 3; any other value mutes the
                // video.
                boolean mute = getMuteStatus() != 3;

                // auto-play type 3 when the play net type is 4, otherwise 2
                int autoPlayType = getVideoPlayNetType() != 4 ? 2 : 3;
                KsAdVideoPlayConfig.Builder builder = new KsAdVideoPlayConfig.Builder()
                        .videoAutoPlayType(autoPlayType)
                        .videoSoundEnable(!mute);
                return nativeAd.getVideoView(BaseUtils.getContext(), builder.build());
            }
        } catch (Throwable e) {
            showException(e);
        }
        return null;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo umtFeedExtraInfo) {
        showLog(TAG, "register");
        // Without an activity nothing is registered, so no click, show, download or video events
        // will ever reach this bean.
        if (activity == null) {
            return;
        }
        // umtFeedExtraInfo must be non-null, because its click view list is handed straight to the
        // SDK as the clickable views.
        nativeAd.registerViewForInteraction(activity, feedAdView, umtFeedExtraInfo.getClickViewList(), new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                showLog(TAG, "onAdShow");
                callAdShow();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                showLog(TAG, "onDownloadTipsDialogShow");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                showLog(TAG, "onDownloadTipsDialogDismiss");
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                // The passed listener is not used here, and false is returned.
                return false;
            }
        });
        nativeAd.setDownloadListener(new KsApkDownloadListener() {
            @Override
            public void onIdle() {
                showLog(TAG, "onIdle");
                // Idle resets the stored progress to 0, so a failure that follows reports zero
                // current bytes.
                getInfo().setDownloadApkProgress(0);
                callDownloadIdle();
            }

            @Override
            public void onDownloadStarted() {
                showLog(TAG, "onDownloadStarted");
            }

            @Override
            public void onProgressUpdate(int progress) {
                showLog(TAG, "onProgressUpdate");
                // Progress is stored so that onDownloadFailed, which receives no progress value,
                // can report the last known one. Current bytes are derived from it.
                getInfo().setDownloadApkProgress(progress);
                callDownloadActive(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(progress), "", getDownloadAppName());
            }

            @Override
            public void onDownloadFinished() {
                showLog(TAG, "onDownloadFinished");
                // Finishing pins the stored progress at 100.
                getInfo().setDownloadApkProgress(100);
                callDownloadFinish(getDownloadAppTotalBytes(), "", getDownloadAppName());
            }

            @Override
            public void onInstalled() {
                showLog(TAG, "onInstalled");
                callAPKInstall("", getDownloadAppName());
            }

            @Override
            public void onDownloadFailed() {
                showLoge(TAG, "onDownloadFailed");
                // Uses the progress saved by the last idle, update, pause or finish callback.
                callDownloadError(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(getInfo().getDownloadApkProgress()), "", getDownloadAppName());
            }

            @Override
            public void onPaused(int progress) {
                showLog(TAG, "onPaused");
                getInfo().setDownloadApkProgress(progress);
                callDownloadPause(getDownloadAppTotalBytes(), getDownloadAppCurrentBytes(progress), "", getDownloadAppName());
            }
        });
        nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {

            @Override
            public void onVideoPlayStart() {
                showLog(TAG, "onVideoPlayStart");
                callVideoStart();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                showLoge(TAG, "onVideoPlayError" + code + "  i1:" + extra);
                // Both numbers are passed as strings; for example, code 5 and extra 0 become "5"
                // and "0".
                callVideoError(code + "", extra + "");
            }

            @Override
            public void onVideoPlayReady() {
                showLog(TAG, "onVideoPlayReady");
                callVideoReady();
            }

            @Override
            public void onVideoPlayPause() {
                showLog(TAG, "onVideoPlayPause");
                callVideoPause();
            }

            @Override
            public void onVideoPlayResume() {
                showLog(TAG, "onVideoPlayResume");
                callVideoResume();
            }

            @Override
            public void onVideoPlayComplete() {
                showLog(TAG, "onVideoPlayComplete");
                callVideoFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}
