/*
 * Loads one feed ad from the PtgAdSdk library and hands it to the UMT layer as a feed bean. load
 * turns the inherited mute and video-network settings and the server render type into an AdSlot,
 * then requests a native express ad. On success the ad is wrapped in a FancyFeedExpressAd or a
 * FancyFeedNativeAd, depending on whether the SDK marks it self-rendered, and passed up in a
 * one-element list. SDK errors and any exception while wrapping are reported as load failures.
 */
package com.lantedex.network.fancy;

import android.content.Context;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class FancyFeedAdapter extends UMTCustomFeedAdapter {
    private static final String TAG = "FancyFeedAdapter";

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig config) {
        // Muted unless the mute status is 3, and autoplay unless the play net type is 4; any other
        // value, 0 included, gives muted autoplay.
        boolean playMuted =  getMuteStatus() != 3;
        boolean autoPlay = getVideoPlayNetType() != 4;
        // Render type 2 requests a self-rendered ad; any other value requests express rendering.
        int renderType =  config.getRenderType();
        AdSlot adSlot = new AdSlot.Builder()
                .setIsAutoPlay(autoPlay)
                .setPlayMuted(playMuted)
                .setPtgSlotId(config.getAdnSlotId())
                .setSelfRender(renderType == 2)
                .build();
        // The application context is passed to the SDK rather than the caller's context.
        PtgAdSdk.get().loadNativeExpressAd(context.getApplicationContext(), adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ptgNativeExpressAd) {
                try {
                    showLog(TAG, "onFeedAdLoad");
                    List<UMTCustomFeedAdBean> adBeanList = new ArrayList<>();
                    // The wrapper is chosen by the returned ad's own flag, not by the requested
                    // render type, so the bean class always matches what the SDK delivered.
                    if (!ptgNativeExpressAd.isSelfRender()) {
                        FancyFeedExpressAd expressAd = createFeedAd(FancyFeedExpressAd.class);
                        expressAd.init(ptgNativeExpressAd);
                        adBeanList.add(expressAd);
                    } else {
                        FancyFeedNativeAd nativeAd = createFeedAd(FancyFeedNativeAd.class);
                        nativeAd.init(ptgNativeExpressAd);
                        adBeanList.add(nativeAd);
                    }
                    callLoadAdSucc(adBeanList);
                } catch (Exception e) {
                    // The exception's message is appended directly after the generic message, so
                    // the reported text is the standard text followed by the cause.
                    callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                    showException(e);
                }
            }

            @Override
            public void onError(AdError adError) {
                showLoge(TAG, "onError code:" + adError.getErrorCode() + " msg:" + adError.getMessage());
                // The SDK's numeric error code is concatenated with an empty string to form the
                // string code expected by callLoadFail.
                callLoadFail(adError.getErrorCode() + "", adError.getMessage());
            }
        });
    }

    @Override
    public void destroy() {
        // Only logs; the express bean releases its own ad in its onDestroy.
        showLog(TAG, "destroy");
    }
}
