/*
 * Adapts a third-party native ad SDK to the feed pipeline. load builds native request parameters
 * from the ad config and the server config. The SDK listener turns each loaded ad into a single
 * proxy feed ad, either express or native, or reports a load failure. The native ad instance is
 * kept in a field so that destroy can release it.
 */
package com.lantedex.network.adx;

import android.content.Context;
import android.text.TextUtils;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;
import com.zaltelio.adtype.nativead.api.UMNNativeAd;
import com.zaltelio.adtype.nativead.api.UMNNativeAdBean;
import com.zaltelio.adtype.nativead.api.UMNNativeListener;
import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.core.api.UMNError;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流兼容adapter
 */
public class AdxFeedAdapter extends UMTCustomFeedAdapter {

    private final String TAG = "AdxFeedAdapter";

    private UMNNativeAd umnNativeAd;

    @Override
    public void load(Context context, UMTAdConfig cjmAdConfig, final UMTAdnServerConfig customConfig) {
        // Sizes in the config are converted from dp to pixels before being handed to the SDK.
        int width = dp2px(cjmAdConfig.width);
        int height = dp2px(cjmAdConfig.height);
        int adType;
        // Render type 1 maps to SDK ad style 2, and every other render type maps to style 1.
        if (customConfig.getRenderType() == 1)
            adType = 2;
        else
            adType = 1;
        UMNNativeParams nativeParams = new UMNNativeParams.Builder()
                .setWidth(width)
                .setHeight(height)
                .setSlotId(customConfig.getAdnSlotId())
                .setAdStyle(adType)
                .build();
        umnNativeAd = new UMNNativeAd(context, nativeParams, new UMNNativeListener() {
            @Override
            public void onLoaded(UMNNativeAdBean nativeAdBean) {
                try {
                    showLog(TAG, "onLoaded");
                    // Price stays 0 unless bidding type is 1 and the SDK reports a non-empty eCPM
                    // string. The parsed double is later cast to long, so 12.9 becomes 12.
                    double price = 0;
                    if (customConfig.getBiddingType() == 1) {
                        if (!TextUtils.isEmpty(umnNativeAd.getEcpmInfo().getEcpm())) {
                            price = Double.parseDouble(umnNativeAd.getEcpmInfo().getEcpm());
                        }
                        showLog(TAG, "price" + price);
                    }

                    // One proxy ad is built per load, and its class is chosen by whether the SDK
                    // bean is express.
                    List proxyAdList = new ArrayList<>();
                    if (nativeAdBean.isNativeExpress()) {
                        AdxFeedExpressAd ad = createFeedAd(AdxFeedExpressAd.class);
                        ad.init(nativeAdBean, (long) price);
                        proxyAdList.add(ad);
                    } else {
                        AdxFeedNativeAd ad = createFeedAd(AdxFeedNativeAd.class);
                        ad.init(nativeAdBean, (long) price);
                        proxyAdList.add(ad);
                    }

                    callLoadAdSucc(proxyAdList);
                } catch (Exception e) {
                    callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                    showException(e);
                }
            }

            @Override
            public void onError(UMNError umnError) {
                showLoge(TAG, "onError:" + umnError.toString());
                // The SDK's error code and description are passed through unchanged.
                callLoadFail(umnError.getCode(), umnError.getDesc());
            }
        });
    }

    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        if (umnNativeAd != null) {
            umnNativeAd.destroy();
        }
    }
}
