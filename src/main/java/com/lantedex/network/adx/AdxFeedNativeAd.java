/*
 * Wraps one native ad from the underlying SDK as a self-rendered feed ad for the mediation layer.
 * `init` must run first: it stores the ad bean and its price, and passes the bean's `extraMap` on
 * as extra info. It also builds a material adapter that reads from the SDK material, reports that
 * material, and forwards the SDK's exposure, click, close and video events to the base class.
 * `register` later places one reusable wrapper view inside the caller's container and hands the
 * caller's layout to the SDK. The pause, resume and destroy methods forward to the bean only when
 * it is set.
 */
package com.lantedex.network.adx;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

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
import com.zaltelio.adtype.nativead.api.UMNNativeAdBean;
import com.zaltelio.adtype.nativead.api.UMNNativeAdView;
import com.zaltelio.adtype.nativead.api.UMNNativeEventListener;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.api.UMNNativeMediaListener;
import com.zaltelio.core.bean.UMNNativeExtraInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdxFeedNativeAd extends UMTCustomFeedAdBean {
    private static final String TAG = "AdxFeedNativeAd";

    /**
     * Set by `init` and null before it, which is why `getReadyStatus` and the lifecycle methods
     * check it.
     */
    private UMNNativeAdBean umnNativeAdBean;
    private UMNNativeMaterial material;

    /**
     * The price passed to `init`, returned unchanged by `getBiddingPrice`.
     */
    private long price;

    /**
     * Created on the first `register` and reused on later calls.
     */
    private UMNNativeAdView feedAdView;

    /**
     * `nativeAdData` must be non-null, because its `extraMap` is read straight away.
     */
    public void init(UMNNativeAdBean nativeAdData, long price) {

        this.umnNativeAdBean = nativeAdData;
        //设置扩展参数（bidding）
        HashMap<String, Object> extraInfo = new HashMap<>();
        extraInfo.put(AdxInitManager.ADX, umnNativeAdBean.extraMap);

        setAdnExtraInfo(extraInfo);

        this.price = price;

        material = umnNativeAdBean.getMaterial();

        // Each getter reads the `material` field when it is called, not a copy taken here. Fields
        // the SDK material does not supply (score, package, download count, price, CTA, logo,
        // extra info) come back as 0 or null.
        UMTAbsFeedMaterial absFeedMaterial = new UMTAbsFeedMaterial() {
            @Override
            public String getTitle() {
                return material.getTitle();
            }

            @Override
            public String getDescription() {
                return material.getDescriptionText();
            }

            @Override
            public String getSource() {
                return material.getAdSource();
            }

            @Override
            public double getAppScore() {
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

            @Override
            public double getAppPrice() {
                return 0;
            }

            @Override
            public String getCTAText() {
                return null;
            }

            @Override
            public UMTImage getIconMaterialInfo() {
                return new UMTImage(material.getIconImageUrl());
            }

            @Override
            public List<UMTImage> getImageList() {

                // A null list and an empty list both give null rather than an empty list.
                if (material.getImageUrlList() == null || material.getImageUrlList().isEmpty()) {
                    return null;
                }
                List<UMTImage> list = new ArrayList<>();
                for (String imageUrl : material.getImageUrlList()) {
                    list.add(new UMTImage(imageUrl));
                }
                return list;
            }

            @Override
            public UMTImage getLogoMaterialInfo() {
                return null;
            }

            @Override
            public int getInteractionType() {
                // Only the codes 1 and 2 pass through unchanged; any other value, such as 5,
                // becomes 0.
                if (material.getNativeAdInteractionType() == 1) {
                    return 1;
                } else if (material.getNativeAdInteractionType() == 2) {
                    return 2;
                } else {
                    return 0;
                }
            }

            @Override
            public int getAdPatternType() {
                // The string "1" maps to 1; any other type string, such as "2", maps to 19.
                if (material.getAdType().equals("1")) {
                    return 1;//视频
                } else {
                    return 19;//图片
                }

            }

            @Override
            public UMTVideo getVideoInfo() {
                // Returns an object even for non-video ads, filled with whatever URL and duration
                // the material holds.
                UMTVideo umtVideo = new UMTVideo();
                umtVideo.setVideoUrl(material.getVideoUrl());
                umtVideo.setVideoDuration(material.getVideoDuration());
                return umtVideo;
            }

            @Override
            public UMTFeedMaterial.DownloadAppInfo getDownloadAppInfo() {

                if (material.getDownloadAppinfo() == null) {
                    return null;
                }
                // Each getter calls `getDownloadAppinfo` again, so it reflects the material at the
                // time of the call.
                return new UMTFeedMaterial.DownloadAppInfo() {

                    public String getAppName() {
                        return material.getDownloadAppinfo().getAppName();
                    }

                    public String getAppVersionName() {
                        return material.getDownloadAppinfo().getAppVersionName();
                    }

                    public String getAppPublisher() {
                        return material.getDownloadAppinfo().getAppPublisher();
                    }

                    public String getPrivacyAgreementUrl() {
                        return material.getDownloadAppinfo().getPrivacyAgreementUrl();
                    }

                    public String getPermissionUrl() {
                        return material.getDownloadAppinfo().getPermissionUrl();
                    }

                    public String getFunctionUrl() {
                        return material.getDownloadAppinfo().getFunctionUrl();
                    }

                    public long getAppSize() {
                        return material.getDownloadAppinfo().getAppSize();
                    }
                };
            }

            @Override
            public boolean isVideo() {
                return material.getAdType().equals("1");
            }

            @Override
            public android.view.View getAdMediaView() {
                // Delegates to `getNativeMediaView`, which gives null unless the ad type is "1".
                return getNativeMediaView();
            }

            @Override
            public Map<String, Object> getExtraInfo() {
                return null;
            }
        };

        setMaterialInfo(absFeedMaterial);

        // The material is stored with the base class first, and a summary built from that same
        // adapter is then reported.
        reportMaterial(createMaterialInfo(absFeedMaterial));

        // Bridges SDK display events to the base-class callbacks, one to one.
        umnNativeAdBean.setNativeEventListener(new UMNNativeEventListener() {

            public void onAdExposure() {

                showLog(TAG, "onAdExposure");

                callAdShow();

            }

            public void onAdClicked() {

                showLog(TAG, "onAdClicked");

                callAdClick();

            }

            public void onAdClose() {

                showLog(TAG, "onAdClose");

                callAdDismiss();
            }
        });

        umnNativeAdBean.setNativeMediaListener(new UMNNativeMediaListener() {

            @Override
            public void onVideoStart() {
                showLog(TAG, "onVideoStart");

                callVideoStart();
            }

            @Override
            public void onVideoEnd() {
                showLog(TAG, "onVideoEnd");
                callVideoFinish();
            }

            @Override
            public void onVideoError() {
                showLoge(TAG, "onVideoError");
                // The SDK callback carries no detail, so the fixed `ADN_VIDEO_FAIL` code and
                // message are reported instead.
                callVideoError(ErrorConstant.ADN_VIDEO_FAIL.getCodeString(), ErrorConstant.ADN_VIDEO_FAIL.getMsg());
            }
        });
    }

    public long getBiddingPrice() {
        return this.price;
    }

    public AdnReadyStatus getReadyStatus() {

        // Ready only after `init` has set the bean and the bean still reports itself valid.
        if (umnNativeAdBean != null && umnNativeAdBean.isValid()) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    public boolean isFeedExpress() {
        // Always false: the ad is drawn through `register` using a view the caller supplies.
        return false;
    }

    public void register(Activity activity, UMTFeedAdView feedAdSource, UMTFeedExtraInfo extraInfo) {

        showLog(TAG, "register");

        // The wrapper view is created once and reused. On a later register its old children are
        // cleared and it leaves its old parent instead of building a new view.
        if (feedAdView == null) {
            // A null activity falls back to the context from `BaseUtils`.
            if (activity != null) {
                feedAdView = new UMNNativeAdView(activity);
            } else {
                feedAdView = new UMNNativeAdView(BaseUtils.getContext());
            }
        } else {
            feedAdView.removeAllViews();
            if (feedAdView.getParent() != null) {
                ((ViewGroup) feedAdView.getParent()).removeView(feedAdView);
            }
        }

        // Copies the click views, choice-view layout params, close view and creative click views
        // from the caller's extra info, which must be non-null.
        UMNNativeExtraInfo umnNativeExtraInfo = new UMNNativeExtraInfo();
        umnNativeExtraInfo.setClickViewList(extraInfo.getClickViewList());
        umnNativeExtraInfo.setChoiceViewLayoutParams(extraInfo.getChoiceViewLayoutParams());
        umnNativeExtraInfo.setCloseView(extraInfo.getCloseView());
        umnNativeExtraInfo.setCreativeClickViewList(extraInfo.getCreativeClickViewList());

        // The container's first child is taken as the caller's ad layout. The container is then
        // emptied and the wrapper put in its place. With no children, `getChildAt(0)` returns
        // null.
        View renderView = feedAdSource.getChildAt(0);
        feedAdSource.removeAllViews();
        feedAdSource.addView(feedAdView);

        // Renders the caller's layout into the wrapper, then registers the wrapper with the
        // click-view settings built above.
        umnNativeAdBean.renderView(feedAdView, renderView);
        umnNativeAdBean.register(feedAdView, umnNativeExtraInfo);
    }

    public void onPause() {
        // The base-class handling runs before the SDK bean is paused.
        super.onPause();
        showLog(TAG, "onPause");

        if (umnNativeAdBean != null) {
            umnNativeAdBean.onPause();
        }
    }

    public void onResume() {
        // The base-class handling runs before the SDK bean is resumed.
        super.onResume();
        showLog(TAG, "onResume");

        if (umnNativeAdBean != null) {
            umnNativeAdBean.onResume();
        }

    }

    public void onDestroy() {
        showLog(TAG, "onDestroy");

        // Releases the SDK ad only when `init` has set the bean.
        if (umnNativeAdBean != null) {
            umnNativeAdBean.destory();
        }
    }

    public View getNativeMediaView() {

        // Null before `init`; for any ad type other than "1", null is returned too.
        if (material != null) {

            if (material.getAdType().equals("1")) {
                return material.getAdMediaView();
            }

        }

        return null;
    }
}
