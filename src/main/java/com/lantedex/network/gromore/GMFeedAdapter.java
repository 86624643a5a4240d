/*
 * Loads one feed ad from the TTAdSdk ad network for the slot id in the server config and hands the
 * result back through the inherited load callbacks. load builds an AdSlot from the requested size,
 * then the SDK answers asynchronously through either onError or onFeedAdLoad. Each returned
 * TTFeedAd that has a mediation manager is wrapped as a GMFeedExpressAd when its manager reports
 * express rendering, and as a GMFeedNativeAd otherwise. init is called on each wrapper before it
 * is added to the list that is reported.
 */
package com.lantedex.network.gromore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class GMFeedAdapter extends UMTCustomFeedAdapter {


    private static final String TAG = "GMFeedAdapter";



    @Override
    public void load(Context context, UMTAdConfig umtAdConfig, UMTAdnServerConfig serverConfig) {

            // The express view size is passed as the configured width and height unchanged, while
            // the image size goes through dp2px first; only one ad is requested.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(serverConfig.getAdnSlotId())
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(umtAdConfig.width,umtAdConfig.height)
                    .setImageAcceptedSize(dp2px(umtAdConfig.width), dp2px(umtAdConfig.height))
                    .build();
            TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    showLoge(TAG, "onError code:" + code + " msg:" + msg);
                    // The SDK's integer error code is reported as a string, with the SDK message
                    // passed along unchanged.
                    callLoadFail(code + "", msg);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    try {
                        showLog(TAG, "onFeedAdLoad");
                        List adList = new ArrayList<>();
                        for (TTFeedAd ttFeedAd : list) {
                            // Ads without a mediation manager are dropped silently, so a list in
                            // which every ad lacks one still reaches callLoadAdSucc, as an empty
                            // list.
                            if (ttFeedAd.getMediationManager() != null) {
                                if (ttFeedAd.getMediationManager().isExpress()) {
                                    GMFeedExpressAd responseAd = createFeedAd(GMFeedExpressAd.class);
                                    responseAd.init(ttFeedAd);
                                    adList.add(responseAd);
                                } else {
                                    GMFeedNativeAd responseAd = createFeedAd(GMFeedNativeAd.class);
                                    responseAd.init(ttFeedAd);
                                    adList.add(responseAd);
                                }
                            }
                        }
                        callLoadAdSucc(adList);
                    } catch (Exception e) {
                        callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                        showException(e);
                    }

                }
            });

    }



    @Override
    public void destroy() {
        showLog(TAG, "destroy");
    }
}
