/*
 * Wraps one loaded ad object as a template-rendered feed ad. init stores the object and publishes
 * a material that reads title, text, video and images directly from it. getExpressView creates the
 * host FrameLayout. register needs that layout: it binds the object into a new container inside it
 * and forwards click, exposure, video, download and close events to the base class callbacks.
 * getReadyStatus, getBiddingPrice and onDestroy query or release the same object.
 */
package com.lantedex.network.qumeng;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.qumeng.advlib.core.IAppDownloadListener;
import com.qumeng.advlib.core.IMultiAdObject;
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

import java.util.ArrayList;
import java.util.List;

public class QMFeedExpressAd extends UMTCustomFeedAdBean {

    public final static String TAG = QMFeedExpressAd.class.getSimpleName();

    /**
     * Set by init. Most methods check it for null, but register uses it without a check, so init
     * must run before register.
     */
    private IMultiAdObject adObject;

    /**
     * Replaced on every getExpressView call. register adds its container to it, so getExpressView
     * must have been called before register.
     */
    private FrameLayout layout;

    public void init(IMultiAdObject adObject) {
        this.adObject = adObject;

        // Each getter reads from the ad object at call time; no field is copied when init runs.
        UMTAbsFeedMaterial materialInfo = new UMTAbsFeedMaterial() {
            @Override
            public String getTitle() {
                return adObject.getTitle();
            }

            @Override
            public String getDescription() {
                return adObject.getDesc();
            }

            // The express material supplies no source text, media view, interaction type, pattern
            // type, download info or main image. These getters return an empty string, 0 or null.
            @Override
            public String getSource() {
                return "";
            }

            @Override
            public boolean isVideo() {
                // Material types 9, 4 and 12 count as video. Any other value, including one that
                // is not recognised, is reported as non-video.
                return adObject.getMaterialType() == 9 || adObject.getMaterialType() == 4 || adObject.getMaterialType() == 12;
            }

            @Override
            public UMTVideo getVideoInfo() {
                // Scaled by 1000, as in the native ad, so an SDK value of 15 becomes 15000.
                UMTVideo fengCanVideo = new UMTVideo(adObject.getVideoUrl(), adObject.getVideoDuration() * 1000L);
                fengCanVideo.setVideoCoverImgInfo(new UMTImage(adObject.getVideoCoverImage()));
                return fengCanVideo;
            }

            @Override
            public List<UMTImage> getImageList() {
                // Returns null, not an empty list, when the SDK gives no URLs. Otherwise each URL
                // becomes one image in SDK order, so two URLs give a two-element list.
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
            public View getAdMediaView() {
                return null;
            }

            @Override
            public int getInteractionType() {
                return 0;
            }

            @Override
            public int getAdPatternType() {
                return 0;
            }

            @Override
            public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {
                return null;
            }

            @Override
            public UMTImage getMainImgInfo() {
                return null;
            }
        };

        // The material is set on the bean before the report is built from it, so the report and
        // later getters describe the same object.
        setMaterialInfo(materialInfo);
        reportMaterial(createMaterialInfo(materialInfo));
    }

    @Override
    public void onDestroy() {
        // Errors the SDK raises while destroying are logged and not rethrown, so teardown of the
        // caller continues.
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
            // Catching Throwable rather than Exception also covers linkage errors, and these map
            // to ADN_NO_API. A null object counts as not ready.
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
        return true;
    }

    @Override
    public View getExpressView() {
        // Uses the context returned by BaseUtils, not an activity. Because each call makes a new
        // layout, register binds into the layout returned most recently.
        layout = new FrameLayout(BaseUtils.getContext());
        return layout;
    }

    @Override
    public long getBiddingPrice() {
        if (adObject != null) {
            // Reports the object's eCPM as the bid, and 0 before init has stored an object.
            return adObject.getECPM();
        }
        return 0;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView view, UMTFeedExtraInfo extraInfo) {
        // A new container is built on each register call, and the layout's old children are
        // removed first. Registering again therefore leaves only one bound container.
        final FrameLayout adContainer = new FrameLayout(activity);
        layout.removeAllViews();
        layout.addView(adContainer);
        // Click, exposure and display failure are relayed one-to-one. A display failure passes on
        // the SDK message together with the show-fail code.
        adObject.bindView(adContainer, new IMultiAdObject.ADEventListener() {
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
                // Stop is only logged; no base callback is fired for it.
                showLog(TAG, "onVideoStop: ");
            }

            @Override
            public void onVideoCompleted() {
                showLog(TAG, "onVideoCompleted: ");
                callVideoFinish();
            }
        });

        // Byte counts and app names from the SDK pass through unchanged. An empty string fills the
        // third text argument, and -1 fills the values the SDK does not supply on failure and
        // completion.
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

        adObject.setADStateListener(new IMultiAdObject.ADStateListener() {
            @Override
            public void onAdEvent(int type, Bundle bundle) {
                // 2: 关闭广告
                if(type == 2){
                    showLog(TAG, "callAdDismiss: ");
                    callAdDismiss();
                }
            }
        });

        // Render success is reported synchronously once the listeners are attached. It does not
        // wait for exposure or any SDK callback.
        callRenderSucc();
    }
}
