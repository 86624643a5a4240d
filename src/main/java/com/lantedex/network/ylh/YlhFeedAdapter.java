/*
 * Loads feed ads from the ad SDK in one of two render modes and hands the wrapped results to the
 * mediation base class. load builds one VideoOption from the mute and play-network settings and
 * reads optional video duration limits from the local config map. Render type 1 makes an express
 * request whose listener wraps each returned view in a YlhFeedExpressAd. Render type 2 makes a
 * unified request whose listener wraps each data object in a YlhFeedNativeAd. Results reach
 * callers only through callLoadAdSucc or callLoadFail, and later express events are routed to the
 * right wrapper through a per-request map.
 */
package com.lantedex.network.ylh;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.lantedex.api.ExtraUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YlhFeedAdapter extends UMTCustomFeedAdapter {
    private static final String TAG = "YlhFeedAdapter";

    /**
     * Nothing is held at adapter level; express wrappers release their own SDK view in their
     * onDestroy.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void load(final Context context, UMTAdConfig adConfig, UMTAdnServerConfig adnServerConfig) {
        // Autoplay is muted for every mute status except 3, so an unset or unrecognised status
        // still gives muted playback.
        boolean isVideoMute = (getMuteStatus() != 3);
        int videoAutoType;
        // Only play-net type 4 maps to autoplay policy 2; every other value, unset included, falls
        // back to policy 0.
        if (getVideoPlayNetType() == 4) {
            videoAutoType = 2;
        } else {
            videoAutoType = 0;
        }
        // Final because both branches use it: the express branch sets it on the request, while the
        // unified branch passes it into each wrapper's init from inside the listener.
        final VideoOption option =
                new VideoOption.Builder()
                        .setAutoPlayPolicy(videoAutoType)
                        .setAutoPlayMuted(isVideoMute) // 自动播放是否静音
                        .build();
        // A value of zero or below counts as unset; both branches below only apply a limit when it
        // is positive.
        int maxVideoDuration = ExtraUtils.getMaxVideoDuration(adConfig.localMap);
        int minVideoDuration = ExtraUtils.getMinVideoDuration(adConfig.localMap);
        showLog(TAG, "setMaxVideoDuration:" + maxVideoDuration + " setMinVideoDuration:" + minVideoDuration);
        // Any render type other than 1 or 2 fails the load at once, before any SDK request is
        // created.
        if (getRenderType() == 1) {
            NativeExpressAD nativeExpressAD = new NativeExpressAD(context, getAdSize(adConfig), adnServerConfig.getAdnSlotId(), new NativeExpressAD.NativeExpressADListener() {
                // Keyed by the SDK view instance so the later render, exposure, click and close
                // callbacks find the wrapper created in onADLoaded; callbacks for a view that is
                // not in the map are ignored.
                private Map<NativeExpressADView, YlhFeedExpressAd> expressAdMap = new HashMap<>();

                /**
                 * 广告请求成功回调
                 *
                 * @param adList
                 */
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    showLog(TAG, "onLoaded");
                    // All wrappers are built before callLoadAdSucc, so a failure on any element
                    // reports one load failure instead of a partial list; an exception thrown from
                    // callLoadAdSucc itself is also caught and turned into a failure.
                    try {
                        List<UMTCustomFeedAdBean> adBeans = new ArrayList<>();
                        for (final NativeExpressADView ad : adList) {
                            // init installs the video media listener on the view before the
                            // wrapper is mapped and returned.
                            final YlhFeedExpressAd ylhFeedExpressAd = createFeedAd(YlhFeedExpressAd.class);
                            ylhFeedExpressAd.init(ad);
                            expressAdMap.put(ad, ylhFeedExpressAd);
                            adBeans.add(ylhFeedExpressAd);
                        }
                        callLoadAdSucc(adBeans);
                    } catch (Exception e) {
                        callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                        showException(e);
                    }
                }

                /**
                 * 广告请求失败回调
                 *
                 * @param adError
                 */
                @Override
                public void onNoAD(AdError adError) {
                    showLoge(TAG, "onError code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    // The numeric SDK error code is turned into a String by concatenating it with
                    // an empty string.
                    callLoadFail(adError.getErrorCode() + "", adError.getErrorMsg());
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    // These render results answer the render() call that
                    // YlhFeedExpressAd.renderView makes on the view.
                    YlhFeedExpressAd ylhFeedExpressAd = expressAdMap.get(adView);
                    if (ylhFeedExpressAd != null) {
                        ylhFeedExpressAd.renderFail();
                    }
                }

                /**
                 * 当广告的UI展示出来后回调
                 *
                 * @param adView
                 */
                @Override
                public void onADExposure(NativeExpressADView adView) {
                    YlhFeedExpressAd ylhFeedExpressAd = expressAdMap.get(adView);
                    if (ylhFeedExpressAd != null) {
                        ylhFeedExpressAd.adShow();
                    }
                }

                /**
                 * 广告点击时回调
                 *
                 * @param adView
                 */
                @Override
                public void onADClicked(NativeExpressADView adView) {
                    YlhFeedExpressAd ylhFeedExpressAd = expressAdMap.get(adView);
                    if (ylhFeedExpressAd != null) {
                        ylhFeedExpressAd.adClick();
                    }
                }

                /**
                 * 广告关闭时回调
                 *
                 * @param adView
                 */
                @Override
                public void onADClosed(NativeExpressADView adView) {
                    YlhFeedExpressAd ylhFeedExpressAd = expressAdMap.get(adView);
                    if (ylhFeedExpressAd != null) {
                        ylhFeedExpressAd.adDismiss();
                    }
                    // Removal comes after adDismiss so the wrapper still gets the close event; any
                    // later callback for this view finds no entry.
                    expressAdMap.remove(adView);
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    YlhFeedExpressAd ylhFeedExpressAd = expressAdMap.get(adView);
                    if (ylhFeedExpressAd != null) {
                        ylhFeedExpressAd.renderSucc();
                    }
                }

                /**
                 * 当广告离开当前应用时回调
                 *
                 * @param adView
                 */
                @Override
                public void onADLeftApplication(NativeExpressADView adView) {

                }
            });
            // The video option and duration limits must be set before loadAD for the request to
            // use them.
            nativeExpressAD.setVideoOption(option);
            if (maxVideoDuration > 0) {
                nativeExpressAD.setMaxVideoDuration(maxVideoDuration);
            }
            if (minVideoDuration > 0) {
                nativeExpressAD.setMinVideoDuration(minVideoDuration);
            }
            // One ad is requested, but onADLoaded still wraps every view in the returned list.
            int count = 1;
            nativeExpressAD.loadAD(count);
        } else if (getRenderType() == 2) {
            // The unified request takes no ADSize, and the video option is not set on the request;
            // it goes to each wrapper instead.
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, adnServerConfig.getAdnSlotId(), new NativeADUnifiedListener() {
                /**
                 * 广告加载成功回调
                 *
                 * @param adList
                 */
                @Override
                public void onADLoaded(List<NativeUnifiedADData> adList) {
                    showLog(TAG, "onLoaded");
                    try {
                        List<UMTCustomFeedAdBean> adBeans = new ArrayList<>();
                        for (NativeUnifiedADData nativeUnifiedADData : adList) {
                            YlhFeedNativeAd feedNativeAd = createFeedAd(YlhFeedNativeAd.class);
                            feedNativeAd.init(nativeUnifiedADData, option);
                            adBeans.add(feedNativeAd);
                        }
                        callLoadAdSucc(adBeans);
                    } catch (Exception e) {
                        callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                        showException(e);
                    }
                }

                /**
                 * 广告加载失败回调
                 *
                 * @param adError
                 */
                @Override
                public void onNoAD(AdError adError) {
                    showLoge(TAG, "onNoAD code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                    callLoadFail(adError.getErrorCode() + "", adError.getErrorMsg());

                }
            });
            // The same positive-only duration limits are applied here as in the express branch.
            if (maxVideoDuration > 0) {
                nativeUnifiedAD.setMaxVideoDuration(maxVideoDuration);
            }
            if (minVideoDuration > 0) {
                nativeUnifiedAD.setMinVideoDuration(minVideoDuration);
            }
            int count = 1;
            nativeUnifiedAD.loadData(count);

        } else {
            // The failure uses the render-type error constant as both the code string and the
            // message.
            showLog(TAG, "onError code:" + ErrorConstant.ADN_RENDER_TYPE_ERROR.getCode() + " msg:" + ErrorConstant.ADN_RENDER_TYPE_ERROR.getMsg());
            callLoadFail(ErrorConstant.ADN_RENDER_TYPE_ERROR.getCodeString(), ErrorConstant.ADN_RENDER_TYPE_ERROR.getMsg());
        }
    }

    /**
     * Starts from ADSize(-1, -2); a positive adConfig.width replaces only the width, so width 300
     * gives ADSize(300, -2), while a width of 0 or below keeps the default.
     */
    private ADSize getAdSize(UMTAdConfig adConfig) {
        ADSize adSize = new ADSize(-1, -2);

        if (adConfig.width > 0) {
            adSize = new ADSize(adConfig.width, -2);
        }

        return adSize;
    }
}
