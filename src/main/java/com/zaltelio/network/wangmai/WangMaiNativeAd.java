/*
 * Loads one self-rendered Wangmai native ad. The constructor builds a sized slot and an SDK object
 * whose listener drives the whole flow. loadNativeAd stores the load listener and starts the
 * request. On a present callback the listener keeps the response, copies its material, records the
 * bidding price and reports the load. regist hands click views to the response and reports the
 * view as shown each time it becomes visible, and destroy releases the SDK object.
 */
package com.zaltelio.network.wangmai;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ubix.wm.appsdkdex.ads.WMAdNativePot;
import com.ubix.wm.common.Ilistener.XAdNativePotListener;
import com.ubix.wm.common.bean.WMAdSlot;
import com.ubix.wm.common.nativepot.AdBaseInfo;
import com.ubix.wm.common.nativepot.NativeWMResponse;
import com.zaltelio.adtype.nativead.api.UMNNativeAdView;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.NativeAdInfo;
import com.zaltelio.core.bean.UMNNativeExtraInfo;

/**
 * Self-rendered native ad backed by one Wangmai request: the app draws the material, the SDK
 * reports exposure and clicks on the registered views.
 */
public class WangMaiNativeAd extends UMNCustomNativeAd {
    private static final String logTag = "----" + WangMaiNativeAd.class.getSimpleName();
    /**
     * The sid this network passes to loadCallback: its adn id in UMT's registry.
     */
    static final int SID = 12;

    /**
     * Created once in the constructor, so every load call reuses it with the same slot.
     */
    private final WMAdNativePot nativeAd;
    /**
     * Null until onNativePresent. It is set nowhere else and never cleared, so it marks the ad as
     * loaded for isValid and for the onNoAd check.
     */
    private NativeWMResponse response;

    public WangMaiNativeAd(Context context, UMNNativeParams params, String slotId, NativeAdInfo info) {
        // configInfo is assigned before the SDK object and its listener exist.
        configInfo = info;
        WMAdSlot adSlot = new WMAdSlot.Builder()
                .setSlotId(slotId)
                .setAdSize(params.width, params.height)
                .builder();
        nativeAd = new WMAdNativePot(adSlot, new XAdNativePotListener() {
            @Override
            public void onAdRequest() {
                showLog(logTag, "onAdRequest");
            }

            @Override
            public void onNativePresent(NativeWMResponse nativeResponse) {
                showLog(logTag, "onNativePresent");
                // response is stored before loadCallback, so isValid is already true when
                // listeners hear of the load.
                response = nativeResponse;
                fillAdInfo(nativeResponse.getBaseInfo());
                if (info.getBaseAdConfig().slot.biddingType == 1) {
                    // The SDK object's ecpm is used as it is, with no scaling.
                    info.setBiddingEcpm(nativeAd.getECPM());
                }
                loadCallback(false, getAdType(), SID);
            }

            @Override
            public void onNoAd(String error) {
                showLog(logTag, "onNoAd " + error);
                // Once loaded, a later error is no longer a missing fill.
                if (response == null) {
                    loadFailCallback("没有广告填充", "-1000", error);
                }
            }

            @Override
            public void onExposure() {
                showLog(logTag, "onExposure");
                notifyAdExposure();
            }

            @Override
            public void onClick() {
                showLog(logTag, "onClick");
                notifyAdClicked();
            }
        });
    }

    public void loadNativeAd(AdLoadListener callBack) {
        // The listener must be stored before load(), because the SDK's callbacks report through
        // it.
        loadListener = callBack;
        nativeAd.load();
    }

    /**
     * Copies the response's material into the fields the mediation layer reads.
     */
    private void fillAdInfo(AdBaseInfo material) {
        setTitle(material.getTitle());
        setDescriptionText(material.getDesc());
        setIconImageUrl(material.getIconURL());
        // The SDK's image list is passed on as it is, without a null check.
        setImageUrlList(material.getImageUrls());
        // The main image and its size are set only for a non-empty main url. Otherwise they are
        // left unset.
        if (!TextUtils.isEmpty(material.getImageUrl())) {
            setMainImageUrl(material.getImageUrl());
            setMainImgWidth(material.getPictureWidth());
            setMainImgHeight(material.getPictureHeight());
        }
        // Only the VIDEO material type gives type "1" with a video url. Any other type is reported
        // as "2", and no duration is set in either case.
        if (material.getMaterialType() == AdBaseInfo.MaterialType.VIDEO) {
            setAdType("1");
            videoUrl = material.getVideoUrl();
        } else {
            setAdType("2");
        }
        // A download ad is type 1 and any other interaction type is 2. Without app info no
        // downloadAppinfo is built.
        if (material.getInteractionType() == AdBaseInfo.InteractionType.DOWNLOAD) {
            setNativeInteractionType(1);
            AdBaseInfo.WMDownloadAppInfo appInfo = material.getDownloadAppInfo();
            if (appInfo != null) {
                downloadAppinfo = new UMNNativeMaterial.DownloadAppinfo() {
                    @Override
                    public String getAppName() {
                        return appInfo.getAppName();
                    }

                    // The cast applies before the multiply, so the product is computed in long.
                    // For example, 2048 becomes 2,097,152.
                    @Override
                    public long getAppSize() {
                        // The SDK gives kilobytes.
                        return (long) appInfo.getAppSize() * 1024L;
                    }

                    @Override
                    public String getAppPublisher() {
                        return appInfo.getAppDeveloper();
                    }

                    @Override
                    public String getPrivacyAgreementUrl() {
                        return appInfo.getPrivacyUrl();
                    }

                    @Override
                    public String getAppVersionName() {
                        return appInfo.getAppVersion();
                    }

                    @Override
                    public String getPermissionUrl() {
                        return appInfo.getPermissionUrl();
                    }

                    @Override
                    public String getFunctionUrl() {
                        return appInfo.getAppDescUrl();
                    }
                };
            }
        } else {
            setNativeInteractionType(2);
        }
    }

    @Override
    public boolean isValid() {
        // Since response is never reset, the ad stays valid for the rest of the object's life once
        // it has loaded.
        return response != null;
    }

    /**
     * The app's click views go to the SDK, and the ad counts as shown once its view is on screen.
     */
    @Override
    public void regist(ViewGroup container, UMNNativeExtraInfo extra) {
        // response is used without a check, so regist must follow a successful load.
        super.regist(container, extra);
        if (extra.getClickViewList() != null) {
            response.registerClickableViews(extra.getClickViewList());
        }
        ((UMNNativeAdView) container).setVisibleChangeListener(visible -> {
            if (visible) {
                response.notifyAdViewShow();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        showLog(logTag, "destroy");
        // The SDK object is released after the base cleanup.
        nativeAd.destroy();
    }
}
