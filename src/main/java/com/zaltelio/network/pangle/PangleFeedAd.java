/*
 * Loads a single Pangle feed ad and passes it to the subclass. loadFeedAd stores the load listener
 * and asks the SDK for ads on the prebuilt slot. On success it keeps the first ad in feedAd,
 * records its bidding price, then calls onFeedAdLoad. An empty result is turned into an SDK error,
 * and destroy releases feedAd after the base cleanup.
 */
package com.zaltelio.network.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.common.AdLoadListener;

import java.util.List;

/**
 * Base of the Pangle native ads: each loads one feed ad for its slot; the subclass makes it a
 * self-rendered or an express ad.
 */
abstract class PangleFeedAd extends UMNCustomNativeAd {
    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    protected final String logTag = "----" + getClass().getSimpleName();
    private final TTAdNative adNative;
    private final AdSlot adSlot;
    protected TTFeedAd feedAd;

    PangleFeedAd(Context context, AdSlot adSlot) {
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        this.adSlot = adSlot;
    }

    /**
     * Called with feedAd loaded and its bidding price taken.
     */
    protected abstract void onFeedAdLoad();

    void loadFeedAd(AdLoadListener callBack) {
        loadListener = callBack;
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                showLog(logTag, "onError " + code + " " + message);
                loadFailCallback("没有广告填充", String.valueOf(code), message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list goes through onError with code -1, so it is reported as no
                // fill, like an SDK error.
                if (ads == null || ads.isEmpty()) {
                    onError(-1, "empty ad list");
                    return;
                }
                feedAd = ads.get(0);
                // For bidding slots the ecpm string is parsed and truncated, e.g. "123.7" becomes
                // 123. A string that is not a number makes parseDouble throw.
                if (configInfo.getBaseAdConfig().settings.biddingType == 1) {
                    configInfo.setBiddingEcpm((int) Double.parseDouble(feedAd.getMediationManager().getShowEcpm().getEcpm()));
                }
                // The qualifier is needed because inside the listener the bare name finds the
                // listener's own onFeedAdLoad(List), which takes an argument.
                PangleFeedAd.this.onFeedAdLoad();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        showLog(logTag, "destroy");
        // feedAd is still null when no load has succeeded.
        if (feedAd != null) {
            feedAd.destroy();
        }
    }
}
