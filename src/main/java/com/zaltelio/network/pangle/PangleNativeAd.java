/*
 * Builds a self-rendered Pangle native ad. The constructor prepares a one-ad slot sized for images
 * and takes the NativeAdInfo, and loadNativeAd runs the shared feed load. onFeedAdLoad copies the
 * ad's text, images, video and download details into the material fields before reporting the
 * load. regist later binds the app's click views to the feed ad and turns the SDK's show and click
 * callbacks into exposure and click notices.
 */
package com.zaltelio.network.pangle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.NativeAdInfo;
import com.zaltelio.core.bean.UMNNativeExtraInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Self-rendered native ad backed by one Pangle feed ad: the app draws the material, the SDK
 * reports exposure and clicks on the registered views.
 */
public class PangleNativeAd extends PangleFeedAd {
    /**
     * setAdCount(1) matches the base class, which uses only the first ad of a result.
     */
    public PangleNativeAd(Context context, UMNNativeParams params, String slotId, NativeAdInfo info) {
        super(context, new AdSlot.Builder()
                .setCodeId(slotId)
                .setAdCount(1)
                .setImageAcceptedSize(params.width, params.height)
                .build());
        // configInfo must be in place before loading, because the base load reads its bidding
        // type.
        configInfo = info;
    }

    public void loadNativeAd(AdLoadListener callBack) {
        loadFeedAd(callBack);
    }

    @Override
    protected void onFeedAdLoad() {
        // The material is filled before loadCallback, so listeners find it set when they hear of
        // the load. The first argument is false here and true in the express ad.
        fillAdInfo(feedAd);
        loadCallback(false, getAdType(), 0);
    }

    /**
     * Copies the feed ad's material into the fields the mediation layer reads.
     */
    private void fillAdInfo(TTFeedAd ad) {
        setTitle(ad.getTitle());
        setDescriptionText(ad.getDescription());
        setAdSource(ad.getSource());
        setButtonText(ad.getButtonText());
        if (ad.getIcon() != null) {
            setIconImageUrl(ad.getIcon().getImageUrl());
        }
        // The list is set even when the SDK gives no image list, so it is empty rather than null.
        List<String> imageUrls = new ArrayList<>();
        if (ad.getImageList() != null) {
            for (TTImage image : ad.getImageList()) {
                imageUrls.add(image.getImageUrl());
            }
            if (!ad.getImageList().isEmpty()) {
                // The first image also becomes the main image with its size. For example, a list
                // of three gives three urls plus the first image's width and height.
                TTImage image = ad.getImageList().get(0);
                setMainImageUrl(image.getImageUrl());
                setMainImgWidth(image.getWidth());
                setMainImgHeight(image.getHeight());
            }
        }
        setImageUrlList(imageUrls);
        // Image modes 5 and 15 are videos; the SDK's view plays them.
        if (ad.getImageMode() == 5 || ad.getImageMode() == 15) {
            setAdType("1");
            videoDuration = (long) ad.getVideoDuration();
            // Without a custom video, videoUrl stays unset, but adMediaView is still taken from
            // the SDK.
            if (ad.getCustomVideo() != null) {
                videoUrl = ad.getCustomVideo().getVideoUrl();
            }
            adMediaView = ad.getAdView();
        } else {
            setAdType("2");
        }
        // Interaction type 4 downloads an app; every other type opens a page.
        if (ad.getInteractionType() == 4) {
            setNativeInteractionType(1);
            TTFeedAd.ComplianceInfo compliance = ad.getComplianceInfo();
            // Without compliance info no downloadAppinfo is set, though the ad is still marked as
            // a download.
            if (compliance != null) {
                downloadAppinfo = new UMNNativeMaterial.DownloadAppinfo() {
                    @Override
                    public String getAppName() {
                        // Each getter reads the captured compliance object when it is called.
                        return compliance.getAppName();
                    }

                    @Override
                    public long getAppSize() {
                        // No size is taken from the SDK here, so it is always 0.
                        return 0;
                    }

                    @Override
                    public String getAppPublisher() {
                        return compliance.getDeveloperName();
                    }

                    @Override
                    public String getPrivacyAgreementUrl() {
                        return compliance.getPrivacyUrl();
                    }

                    @Override
                    public String getAppVersionName() {
                        return compliance.getAppVersion();
                    }

                    @Override
                    public String getPermissionUrl() {
                        return compliance.getPermissionUrl();
                    }

                    @Override
                    public String getFunctionUrl() {
                        return compliance.getFunctionDescUrl();
                    }
                };
            }
        } else {
            setNativeInteractionType(2);
        }
    }

    @Override
    public boolean isValid() {
        // Valid only after a load, and only while the SDK's mediation manager reports the ad
        // ready.
        return feedAd != null && feedAd.getMediationManager().isReady();
    }

    @Override
    public void regist(ViewGroup container, UMNNativeExtraInfo extra) {
        super.regist(container, extra);
        // A container whose context is not an Activity passes null as the activity.
        Activity activity = container.getContext() instanceof Activity ? (Activity) container.getContext() : null;
        // feedAd is used without a check, so regist must follow a successful load.
        feedAd.registerViewForInteraction(activity, container, extra.getClickViewList(), extra.getCreativeClickViewList(), null,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        showLog(logTag, "onAdShow");
                        notifyAdExposure();
                    }

                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        showLog(logTag, "onAdClicked");
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        showLog(logTag, "onAdCreativeClick");
                        // A creative click reports the same notifyAdClicked as a plain click.
                        notifyAdClicked();
                    }
                }, null);
    }
}
