/*
 * Wraps one native ad from the SDK as a UMNCustomNativeAd. The constructor builds the SDK loader
 * with a listener, and loadNativeAd stores the caller's listener and starts the request. On a
 * fill, the returned NativeDataRef is copied into the material fields, priced for bidding and
 * handed back through loadCallback. After loading, regist binds the host view: the first visible
 * change reports one exposure, and every click on the supplied views reports a click, both to the
 * SDK data object and to the base class. notifyWin and notifyLoss forward bidding results for that
 * same NativeDataRef.
 */
package com.zaltelio.network.ifly;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.shu.priory.IFLYNativeAd;
import com.shu.priory.bean.AdImage;
import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.download.DownLoadDialogCallback;
import com.shu.priory.listener.IFLYBaseAdListener;
import com.shu.priory.listener.IFLYNativeShakedListener;
import com.zaltelio.adtype.nativead.api.UMNNativeAdView;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.AdLog;
import com.zaltelio.common.BiddingResult;
import com.zaltelio.common.FeedbackMaterialBean;
import com.zaltelio.common.NativeAdInfo;

import java.util.ArrayList;
import java.util.List;

public class IflyNativeAd extends UMNCustomNativeAd {

    private static final String logTag = "----" + IflyNativeAd.class.getSimpleName();
    private IFLYNativeAd iflyAd;
    /**
     * Set by onAdLoaded, possibly to null, and read by isValid, exposure, click and bidding calls;
     * isValid is true only once a non-null value has arrived.
     */
    public NativeDataRef nativeDataRef;

    /**
     * Keeps exposure to at most one report per instance, however often the container's visibility
     * flips.
     */
    private boolean hasExposed = false;

    public IflyNativeAd(Context context, String adType, String slotId, NativeAdInfo info) {
        // Stored before the SDK loader exists because both the callbacks and fillAdInfo write
        // their results into this shared info object.
        configInfo = info;

        iflyAd = new IFLYNativeAd(context, slotId, new IFLYBaseAdListener<NativeDataRef>() {
            /*
             * 广告加载失败回调
             * @param adError 错误信息
             * */
            @Override
            public void onAdFailed(AdError adError) {
                showLog(logTag,"-----onAdFailed: "+adError.getErrorDescription());
                if (loadListener != null) {
                    // The failure gets a fixed code plus the SDK's own code and description,
                    // tagged with info so the caller can tell which slot failed.
                    loadListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", String.valueOf(adError.getErrorCode()), adError.getErrorDescription())
                            .setInfo(info));
                }
            }

            /*
             * 广告加载成功回调
             * @param nativeDataRef 加载到的广告素材
             * */
            @Override
            public void onAdLoaded(NativeDataRef nativeDataRef) {
                try {
                    // Assigned before the null check, so a null delivery clears any earlier
                    // material; in that case no load callback is sent at all.
                    IflyNativeAd.this.nativeDataRef = nativeDataRef;
                    if (nativeDataRef != null) {
                        fillAdInfo(nativeDataRef);

                        // When biddingType is 1 the SDK price is multiplied by 100 and truncated
                        // to an int, e.g. 1.239 becomes 123.9 and is stored as 123.
                        if (info.getBaseAdConfig().config.biddingType == 1) {
                            double price = IflyNativeAd.this.nativeDataRef.getPrice() * 100.0;
                            showLog(logTag,"price:"+IflyNativeAd.this.nativeDataRef.getPrice()+", priceCent:"+price);

                            info.setBiddingEcpm((int) price);
                        }
                        showLog(logTag,"onADLoaded info hashcode " + info.hashCode());
                        // The caller receives this wrapper as the only entry of info.nativeAds.
                        ArrayList nativeAdInfoList = new ArrayList<>();
                        nativeAdInfoList.add(IflyNativeAd.this);
                        info.nativeAds = nativeAdInfoList;

                        // Success is signalled only after material, price and the ad list are
                        // filled, so listeners see complete data.
                        loadCallback(false, adType, 33);
                    }
                } catch (Exception ex) {
                    // Any exception while filling is only logged, and no load callback follows for
                    // this response.
                    AdLog.logError(ex);
                }
            }

            @Override
            public void onCancel() {
                showLog(logTag,"onCancel");
            }

            @Override
            public void onConfirm() {
                showLog(logTag,"onConfirm");
            }

            @Override
            public boolean onShowDownloadDialog(DownloadDialogInfo downloadDialogInfo, DownLoadDialogCallback downLoadDialogCallback) {
                showLog(logTag,"onShowDownloadDialog");
                // Returning false is the only response to the download dialog request; nothing
                // else is done here.
                return false;
            }

            @Override
            public void onDownloading() {
                showLog(logTag,"onDownloading");
            }
        }, new IFLYNativeShakedListener() {
            @Override
            public void onAdShaked() {
                showLog(logTag,"onAdShaked");
            }
        });
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Copies fields from the SDK response into the base material; it runs before loadCallback, so
     * listeners read the filled values.
     */
    private void fillAdInfo(NativeDataRef info) {
        if (info != null) {
            configInfo.feedbackMaterialBean = new FeedbackMaterialBean(info.getTitle(), info.getAppName());
            // Only responses with actionType 3 get download details and interaction type 1; all
            // others keep the defaults.
            if (info.getActionType() == 3) {
                setNativeInteractionType(1);
                downloadAppinfo = new UMNNativeMaterial.DownloadAppinfo() {
                    @Override
                    public String getAppName() {
                        return info.getAppName();
                    }

                    @Override
                    public long getAppSize() {
                        // Widened to long before multiplying so large values cannot overflow int;
                        // a reported size of 25 becomes 26,214,400.
                        return ((long) info.getAppSize()) * 1024 * 1024;
                    }

                    @Override
                    public String getAppPublisher() {
                        return info.getDevelopName();
                    }

                    @Override
                    public String getPrivacyAgreementUrl() {
                        return info.getPrivacyUrl();
                    }

                    @Override
                    public String getAppVersionName() {
                        return info.getAppVer();
                    }

                    @Override
                    public String getPermissionUrl() {
                        return info.getPermissionInfoUrl();
                    }

                    @Override
                    public String getFunctionUrl() {
                        return info.getFunctionDescUrl();
                    }
                };
            }
            setAdSource("科大讯飞广告");// 广告来源
            setAdFrom(info.getAdSourceMark());
            setImageUrlList(info.getImgList());
            setIconImageUrl(info.getIconUrl());
            setTitle(info.getTitle());
            setDescriptionText(info.getDesc());
            setButtonText(info.getCtatext());

            // The main image comes first from getAdImg; the list below is only a fallback.
            AdImage image = info.getAdImg();
            if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                setMainImageUrl(image.getUrl());
                setMainImgHeight(image.getHeight());
                setMainImgWidth(image.getWidth());
                setAdType("2");
            }
            // The first list entry fills the main image only if getAdImg gave no URL; a URL from
            // either source sets ad type "2", otherwise the ad type is left as it was.
            List<AdImage> imgList = info.getAdImgList();
            if (imgList != null && !imgList.isEmpty()) {
                if (!TextUtils.isEmpty(imgList.get(0).getUrl())) {
                    if (TextUtils.isEmpty(getMainImageUrl())) {
                        setMainImageUrl(imgList.get(0).getUrl());
                        setMainImgHeight(imgList.get(0).getHeight());
                        setMainImgWidth(imgList.get(0).getWidth());
                    }
                    setAdType("2");
                }
            }

        }
    }

    /**
     * Must run after construction; the listener is stored before loadAd so the SDK callbacks find
     * it.
     */
    public void loadNativeAd(AdLoadListener callBack) {
        loadListener = callBack;
        iflyAd.loadAd();
    }

    @Override
    public boolean isValid() {
        return nativeDataRef != null;
    }

    @Override
    public void destroy() {
        // Drops the reference to the SDK loader after base cleanup; the loaded material in
        // nativeDataRef is kept.
        super.destroy();
        showLog(logTag,"destroy");
        if (iflyAd != null) {
            iflyAd = null;
        }
    }

    @Override
    public void notifyLoss(BiddingResult lossBean) {
        try {
            // Exceptions from bidding reports are logged and not passed on, so a failed report
            // does not disturb the caller.
            IflyBiddingUtils.notifyLoss(nativeDataRef, lossBean);
            AdLog.logInfo(logTag, "notifyLoss");
        } catch (Exception e) {
            AdLog.logError(e);
        }
    }

    @Override
    public void notifyWin(BiddingResult winBean) {
        try {
            IflyBiddingUtils.notifyWin(nativeDataRef);
            AdLog.logInfo(logTag, "notifyWin");
        } catch (Exception e) {
            AdLog.logError(e);
        }
    }

    @Override
    public void regist(ViewGroup container, UMNNativeExtraInfo extra) {
        // Base registration runs first, then the visibility and click hooks are added.
        super.regist(container, extra);

        try {
            ((UMNNativeAdView) container).setVisibleChangeListener(new UMNNativeAdView.onVisibleChangeListener() {
                @Override
                public void visibleChange(boolean visible) {
                    AdLog.logInfo(logTag, "visible=" + visible);
                    if (visible) {
                        // 广告显示曝光上报
                        if (hasExposed) return;
                        // Set before the SDK call, so later visible events are ignored even if
                        // reporting throws.
                        hasExposed = true;
                        showLog(logTag,"onExposure");
                        nativeDataRef.onExposure(container);
                        notifyAdExposure();
                    }
                }
            });
        } catch (Exception ex) {
            AdLog.logError(ex);
        }

        List<View> viewList = extra.getClickViewList();
        if (viewList != null) {
            // Each view gets a new listener that replaces any click listener it had; every click
            // is reported, with no de-duplication.
            for (View view : viewList) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击上报
                        if (nativeDataRef != null) {
                            showLog(logTag,"onClick");
                            nativeDataRef.onClick(v, new Object[0]);
                            notifyAdClicked();
                        }
                    }
                });
            }
        }
    }
}
