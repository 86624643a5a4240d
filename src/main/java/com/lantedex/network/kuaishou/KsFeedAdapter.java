/*
 * Adapts Kuaishou feed ads to the platform's custom feed adapter, picking the SDK load call from
 * getRenderType(). Render type 1 loads template feed ads that are wrapped in KsFeedExpressAd, and
 * render type 2 loads native ads that are wrapped in KsFeedNativeAd. Each wrapper comes from
 * createFeedAd and is filled by init before the list goes to callLoadAdSucc. SDK errors, wrapping
 * exceptions and unsupported render types all end in callLoadFail, so every load reports either
 * success or failure.
 */
package com.lantedex.network.kuaishou;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class KsFeedAdapter extends UMTCustomFeedAdapter {
    private static final String TAG = KsFeedAdapter.class.getSimpleName();

    @Override
    public void destroy() {

    }

    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig adnServerConfig) {
        if (getRenderType() == 1) {
            // Builds a one-ad request for the server-configured slot, with the width taken from
            // config.width through dp2px.
            KsScene scene = new KsScene.Builder(KsUtils.getLongValue(adnServerConfig.getAdnSlotId()))
                    .width(dp2px(config.width))
                    .adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int err, String msg) {
                    showLog(TAG, "onError code:" + err + " msg:" + msg);
                    // The SDK's integer code is turned into a string for the failure callback, so
                    // a code of 40003 becomes "40003".
                    callLoadFail("" + err, msg);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    // Any exception while wrapping the ads becomes a load failure instead of
                    // escaping the SDK callback. Its message is the ADN_EXCEPTION_FAIL text
                    // followed by the exception's own message.
                    try {
                        showLog(TAG, "onFeedAdLoad");
                        List<UMTCustomFeedAdBean> adList = new ArrayList<>();
                        for (KsFeedAd ksFeedAd : list) {
                            KsFeedExpressAd expressAd = createFeedAd(KsFeedExpressAd.class);
                            expressAd.init(ksFeedAd);
                            adList.add(expressAd);
                        }
                        // An empty result list from the SDK still reaches callLoadAdSucc, as an
                        // empty list.
                        callLoadAdSucc(adList);
                    } catch (Exception e) {
                        callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                        showException(e);
                    }
                }
            });
        } else if (getRenderType() == 2) {
            // The native request sets no width, only the slot and a single ad.
            KsScene scene = new KsScene.Builder(KsUtils.getLongValue(adnServerConfig.getAdnSlotId())).adNum(1).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int err, String msg) {
                    showLog(TAG, "onError code:" + err + " msg:" + msg);
                    callLoadFail("" + err, msg);
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> list) {
                    try {
                        showLog(TAG, "onFeedAdLoad");
                        List<UMTCustomFeedAdBean> adList = new ArrayList<>();
                        for (KsNativeAd ksNativeAd : list) {
                            KsFeedNativeAd feedNativeAd = createFeedAd(KsFeedNativeAd.class);
                            feedNativeAd.init(ksNativeAd);
                            adList.add(feedNativeAd);
                        }
                        callLoadAdSucc(adList);
                    } catch (Exception e) {
                        callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                        showException(e);
                    }
                }
            });
        } else {
            // Any render type other than 1 or 2 fails at once, without calling the SDK.
            showLog(TAG, "onError code:" + ErrorConstant.ADN_RENDER_TYPE_ERROR.getCode() + " msg:" + ErrorConstant.ADN_RENDER_TYPE_ERROR.getMsg());
            callLoadFail(ErrorConstant.ADN_RENDER_TYPE_ERROR.getCodeString(), ErrorConstant.ADN_RENDER_TYPE_ERROR.getMsg());
        }
    }
}
