/*
 * Adapts a native ad from the ptg SDK to the mediation layer's feed-ad bean. init stores the SDK
 * ad and wires its interaction, download and video listeners to the base class's call* hooks. When
 * advert data exists, init then wraps that data in an anonymous material object, which it both
 * sets and reports. register attaches the caller's views and renders the ad. The video and
 * lifecycle overrides forward to the same SDK object, so the methods after init expect
 * ptgNativeExpressAd to be set.
 */
package com.lantedex.network.fancy;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ptg.adsdk.lib.interf.NativeAdvertData;
import com.ptg.adsdk.lib.interf.PtgAppDownloadListener;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.interf.PtgVideoAdListener;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AppInfo;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.api.bean.UMTFeedMaterial;
import com.lantedex.api.bean.UMTImage;
import com.lantedex.api.bean.UMTVideo;
import com.lantedex.feed.api.UMTAbsFeedMaterial;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.lantedex.feed.common.UMTFramLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance wraps one SDK ad, whose reference is set in init and torn down through onDestroy.
 */
public class FancyFeedNativeAd extends UMTCustomFeedAdBean {

    private PtgNativeExpressAd ptgNativeExpressAd;

    private static final String TAG = FancyFeedNativeAd.class.getSimpleName();

    /**
     * Listeners are attached first, whether or not advert data exists; when getAdvertData returns
     * null, the bean gets no material and nothing is reported.
     */
    public void init(PtgNativeExpressAd nativeExpressAd) {
        this.ptgNativeExpressAd = nativeExpressAd;
        setListener();
        final NativeAdvertData ad = ptgNativeExpressAd.getAdvertData();
        if (ad != null) {
            // The material reads fields from ad and ptgNativeExpressAd on each call rather than
            // copying them once, so every answer reflects the SDK objects at call time.
            UMTAbsFeedMaterial base = new UMTAbsFeedMaterial() {
                @Override
                public boolean isVideo() {
                    return ptgNativeExpressAd.isVideo();
                }

                @Override
                public String getTitle() {
                    return ad.getTitle();
                }

                @Override
                public String getDescription() {
                    return ad.getDesc();
                }

                // Maps SDK action codes to the mediation interaction type: action 0 gives 1,
                // action 1 gives 2, and any other action gives 0.
                @Override
                public int getInteractionType() {
                    if (ad.getAction() == 0) {
                        return 1;
                    } else if (ad.getAction() == 1) {
                        return 2;
                    }
                    return 0;
                }

                @Override
                public String getSource() {
                    return ad.getBrand();
                }

                @Override
                public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {
                    // Returns null when the ad carries no app info, so callers must check before
                    // reading download details.
                    final AppInfo appInfo = ad.getApp();
                    if (appInfo != null) {
                        return new UMTFeedMaterial.DownloadAppInfo() {

                            @Override
                            public String getAppName() {
                                return appInfo.getName();
                            }

                            // App size is not taken from the SDK and is always reported as 0.
                            @Override
                            public long getAppSize() {
                                return 0l;
                            }

                            @Override
                            public String getAppVersionName() {
                                return appInfo.getAppVersion();
                            }

                            @Override
                            public String getAppPublisher() {
                                return appInfo.getDevelopers();
                            }

                            @Override
                            public String getPrivacyAgreementUrl() {
                                return appInfo.getPrivacyProtocolUrl();
                            }

                            @Override
                            public String getPermissionUrl() {
                                return appInfo.getPermissionProtocolUrl();
                            }

                            @Override
                            public String getFunctionUrl() {
                                return appInfo.getFunctionDescUrl();
                            }

                        };
                    }
                    return null;
                }


                // Delegates to getNativeMediaView on the outer bean, which asks the SDK ad for its
                // media view each time.
                @Override
                public View getAdMediaView() {
                    return FancyFeedNativeAd.this.getNativeMediaView();
                }

                @Override
                public UMTImage getLogoMaterialInfo() {
                    return new UMTImage(ad.getLogo());
                }

                // Prefers the SDK's customized video when it has a non-empty URL, using that
                // video's cover URL as given. Otherwise it falls back to the advert data's video
                // URL and sets a cover only when the cover string is non-empty. With neither URL
                // it returns null.
                @Override
                public UMTVideo getVideoInfo() {
                    PtgNativeExpressAd.CustomizeVideo ptgVideo = ptgNativeExpressAd.getCustomizeVideo();
                    if (ptgVideo != null && !TextUtils.isEmpty(ptgVideo.getVideoUrl())) {
                        UMTVideo umtVideo = new UMTVideo();
                        umtVideo.setVideoUrl(ptgVideo.getVideoUrl());
                        umtVideo.setVideoCoverImgInfo(new UMTImage(ptgVideo.getCoverUrl()));
                        return umtVideo;
                    } else if (!TextUtils.isEmpty(ad.getVideoUrl())) {
                        UMTVideo umtVideo = new UMTVideo();
                        umtVideo.setVideoUrl(ad.getVideoUrl());
                        if (!TextUtils.isEmpty(ad.getVideoCover())) {
                            umtVideo.setVideoCoverImgInfo(new UMTImage(ad.getVideoCover()));
                        }
                        return umtVideo;
                    }
                    return null;
                }

                // No single main image is supplied; images come only through getImageList.
                @Override
                public UMTImage getMainImgInfo() {
                    return null;
                }

                // Copies each SDK image's URL, width and height into a UMTImage; a null or empty
                // SDK list yields null rather than an empty list.
                @Override
                public List<UMTImage> getImageList() {
                    List<PtgImageInfo> list = ad.getImageList();
                    List<UMTImage> images = new ArrayList<>();
                    if (list != null && !list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            images.add(new UMTImage(list.get(i).getImageUrl(), list.get(i).getWidth(), list.get(i).getHeight()));
                        }
                        return images;
                    }
                    return null;
                }

                @Override
                public Map<String, Object> getExtraInfo() {
                    return super.getExtraInfo();
                }

                // A video ad gives pattern 1 whatever its type; otherwise advert type 1 gives 19
                // and anything else gives 0.
                @Override
                public int getAdPatternType() {
                    if (ptgNativeExpressAd.isVideo()) {
                        return 1;
                    } else if (ad.getType() == 1) {
                        return 19;
                    }
                    return 0;
                }


                @Override
                public String getAppPackageName() {
                    return null;
                }

                @Override
                public String getDownloadCountText() {
                    return null;
                }


            };
            // The same material object is stored on the bean and passed through createMaterialInfo
            // for reporting, so both come from one source.
            setMaterialInfo(base);
            reportMaterial(createMaterialInfo(base));
        }

    }

    /**
     * Bridges three SDK listener types to the base class. Each callback logs and then calls the
     * matching call* hook, except onRenderSuccess and onDownloadCancel, which only log.
     */
    private void setListener() {

        ptgNativeExpressAd.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                showLog("onAdDismiss");
                callAdDismiss();
            }

            @Override
            public void onAdClicked() {
                showLog("onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdShow() {
                showLog("onAdShow");
                callAdShow();
            }

            @Override
            public void onRenderFail(AdError error) {
                // The SDK error code is turned into a string because the show-error hook takes a
                // string code.
                showLog("onRenderFail: code=" + error.getErrorCode() + ", msg= " + error.getMessage());
                callAdShowError(String.valueOf(error.getErrorCode()), error.getMessage());
            }

            @Override
            public void onRenderSuccess(View view) {
                showLog("onRenderSuccess");
            }
        });

        // Download callbacks keep the bean's stored download percentage in step before forwarding
        // the event.
        ptgNativeExpressAd.setDownloadListener(new PtgAppDownloadListener() {

            @Override
            public void onIdle() {
                showLog(TAG, "DownloadListener onIdle");
                callDownloadIdle();
            }

            // Progress is stored as a whole percentage: for example, 512 of 2048 bytes gives
            // 512*100/2048 = 25. Multiplying before dividing keeps long precision. The guard skips
            // the update when either count is 0 or negative, which also avoids dividing by zero.
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName) {
                if (totalBytes > 0 && currBytes > 0) {
                    getInfo().setDownloadApkProgress((int) (currBytes * 100 / totalBytes));
                }
                showLog(TAG, "DownloadListener onDownloadActive"
                        + "totalBytes:" + totalBytes
                        + " currBytes:" + currBytes
                        + " fileName:" + "");
                callDownloadActive(totalBytes, currBytes, "", fileName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName) {
                if (totalBytes > 0 && currBytes > 0) {
                    getInfo().setDownloadApkProgress((int) (currBytes * 100 / totalBytes));
                }
                showLog(TAG, "DownloadListener onDownloadPaused"
                        + "totalBytes:" + totalBytes
                        + " currBytes:" + currBytes
                        + " fileName:" + fileName);
                callDownloadPause(totalBytes, currBytes, "", fileName);
            }

            @Override
            public void onDownloadCancel() {
                showLog("onDownloadCancel");
            }

            // The SDK gives no byte counts on failure, so -1 is passed for both.
            @Override
            public void onDownloadFailed(String fileName) {
                showLog(TAG, "DownloadListener onDownloadFailed"
                        + "totalBytes:"
                        + " currBytes:"
                        + " fileName:" + fileName);
                callDownloadError(-1, -1, "", fileName);
            }

            @Override
            public void onDownloadFinished(String fileName) {
                // Finishing forces the stored progress to 100 even if no active callback reached
                // it.
                getInfo().setDownloadApkProgress(100);
                showLog(TAG, "DownloadListener onDownloadFinished"
                        + "totalBytes:"
                        + " fileName:" + fileName);
                callDownloadFinish(-1, "", fileName);
            }

            // Only the file name is forwarded; the first argument of the install hook is passed as
            // an empty string.
            @Override
            public void onInstalled(String fileName) {
                showLog(TAG, "DownloadListener onInstalled fileName:" + fileName);
                callAPKInstall("", fileName);
            }
        });


        // Video events reach the base class through this listener.
        PtgVideoAdListener videoAdListener = new PtgVideoAdListener() {

            @Override
            public void onVideoStart() {
                showLog(TAG, "VideoAdListener onVideoAdStartPlay");
                callVideoStart();
            }

            @Override
            public void onVideoPause() {
                showLog(TAG, "VideoAdListener onVideoAdPaused");
                callVideoPause();
            }

            @Override
            public void onVideoResume() {
                showLog(TAG, "VideoAdListener onVideoAdContinuePlay");
                callVideoResume();
            }

            @Override
            public void onVideoComplete() {
                showLog(TAG, "VideoAdListener onVideoAdComplete");
                callVideoFinish();
            }

            @Override
            public void onVideoError(int code, String msg) {
                showLoge(TAG, "VideoAdListener onVideoError:" + code + " msg:" + msg);
                callVideoError(code + "", msg);
            }

            @Override
            public void onVideoProgressUpdate(long duration, long current) {
                showLog(TAG, "VideoAdListener onProgressUpdate current:" + current + " duration:" + duration);
                callVideoProgressUpdate(current, duration);
            }
        };
        ptgNativeExpressAd.setVideoAdListener(videoAdListener);
    }

    /**
     * Destroys the SDK ad and then detaches its download listener; nothing is done if init never
     * set the SDK ad.
     */
    @Override
    public void onDestroy() {
        showLog("onDestroy");
        if (ptgNativeExpressAd != null) {
            ptgNativeExpressAd.destroy();
            ptgNativeExpressAd.setDownloadListener(null);
        }
    }

    /**
     * Expects the feed view's first child to be a UMTFramLayout, or the cast throws. render is
     * called only after the click, creative-click and close views from info have been registered.
     */
    @Override
    public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo info) {
        UMTFramLayout adParent = (UMTFramLayout) feedAdView.getChildAt(0);
        ptgNativeExpressAd.registerAdvertViews(adParent, info.getClickViewList(), info.getCreativeClickViewList(), info.getCloseView());
        ptgNativeExpressAd.render();
    }


    /**
     * Returns 0 unless client bidding is on. The SDK eCPM is cast to int, so any fraction is
     * dropped. An exception from getEcpm is logged and also yields 0.
     */
    @Override
    public long getBiddingPrice() {
        int price = 0;
        if (isClientBidding()) {
            try {
                price = (int) ptgNativeExpressAd.getEcpm();
                showLog(TAG, "price:" + price);
            } catch (Exception e) {
                showException(e);
            }
        }
        return price;
    }

    /**
     * Reports this ad as a non-express feed, matching the material-based setup in init.
     */
    @Override
    public boolean isFeedExpress() {
        return false;
    }


    @Override
    public View getNativeMediaView() {
        showLoge(TAG, "getNativeMediaView");
        return ptgNativeExpressAd.getMediaView();
    }


    /**
     * Reports not ready both when no SDK ad has been set and when the SDK ad says it is not ready.
     */
    @Override
    public AdnReadyStatus getReadyStatus() {
        showLog("getReadyStatus");
        if (ptgNativeExpressAd != null && ptgNativeExpressAd.isReady()) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    /**
     * Host pause and resume are forwarded to the video controls, which update the base class and
     * then the SDK ad.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    /**
     * Each video control first runs the base class version, then acts on the SDK ad if one has
     * been set.
     */
    @Override
    public void startVideo() {
        super.startVideo();
        if (ptgNativeExpressAd != null) {
            ptgNativeExpressAd.startVideo();
        }
    }

    @Override
    public void pauseVideo() {
        super.pauseVideo();
        if (ptgNativeExpressAd != null) {
            ptgNativeExpressAd.pauseVideo();
        }
    }


    /**
     * Resuming is carried out with the SDK ad's startVideo call.
     */
    @Override
    public void resumeVideo() {
        super.resumeVideo();
        if (ptgNativeExpressAd != null) {
            ptgNativeExpressAd.startVideo();
        }
    }


    /**
     * Stopping pauses the SDK ad; no separate stop call is made on it.
     */
    @Override
    public void stopVideo() {
        super.stopVideo();
        if (ptgNativeExpressAd != null) {
            ptgNativeExpressAd.pauseVideo();
        }
    }
}
