/*
 * Loads one feed ad from the com.ubix.wm ad SDK and reports the outcome to the
 * UMTCustomFeedAdapter base class. load builds a WMAdSlot from the server slot id and the
 * configured size, then picks a flow by render type: type 1 creates a WMAdNativeExpress whose
 * rendered view is wrapped in WangMaiNativeExpressAd, and type 2 creates a WMAdNativePot whose
 * response is wrapped in WangMaiNativeAd. Each anonymous listener keeps its own map from the SDK
 * object to its wrapper. The map is filled on success and read by later exposure, click, close and
 * video callbacks so they can forward events. The shared status field, set to 3 in the success
 * callbacks, decides whether a later onNoAd counts as a load failure or a show error.
 */
package com.lantedex.network.wangmai;

import android.content.Context;
import android.view.View;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;
import com.ubix.wm.appsdkdex.ads.WMAdNativeExpress;
import com.ubix.wm.appsdkdex.ads.WMAdNativePot;
import com.ubix.wm.common.Ilistener.XAdNativeExpressListener;
import com.ubix.wm.common.Ilistener.XAdNativePotListener;
import com.ubix.wm.common.bean.WMAdSlot;
import com.ubix.wm.common.nativepot.NativeWMResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WangMaiNativeAdapter extends UMTCustomFeedAdapter {

    private final String TAG = "WangMaiNativeAdapter";

    /**
     * Only the field matching the render type is assigned on each load. Listeners read the field
     * when a callback fires, not when the listener was created, so a second load replaces the key
     * they look up.
     */
    WMAdNativePot nativeAd;
    WMAdNativeExpress nativeExpressAd;


    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig serverConfig) {
        // Width and height from adConfig pass through dp2px before the slot is built, and both
        // render flows below use this one slot.
        WMAdSlot wmAdSlot = new WMAdSlot.Builder()
                .setSlotId(serverConfig.getAdnSlotId())
                .setAdSize(dp2px(adConfig.width), dp2px(adConfig.height))
                .builder();

        // 1: 模板渲染, 2: 自渲染
        if (serverConfig.getRenderType() == 1) {
            nativeExpressAd = new WMAdNativeExpress(wmAdSlot, new XAdNativeExpressListener() {
                /**
                 * 是否为视频广告
                 */
                @Override
                public void onADIsVideo(boolean isVideo) {
                    showLog(TAG, "onADIsVideo");
                    // The qualified name is needed because the local variable of the same name
                    // shadows the adapter field. If no wrapper has been stored yet, for example
                    // when this arrives before onRenderSuccess, the video flag is dropped.
                    WangMaiNativeExpressAd nativeExpressAd = expressAdMap.get(WangMaiNativeAdapter.this.nativeExpressAd);
                    if (nativeExpressAd != null) {
                        nativeExpressAd.videoCall(isVideo);
                    }
                }


                /**
                 * 广告关闭
                 */
                @Override
                public void onAdClose() {
                    showLog(TAG, "onAdClose");
                    WangMaiNativeExpressAd nativeExpressAd = expressAdMap.get(WangMaiNativeAdapter.this.nativeExpressAd);
                    // The entry is removed before the wrapper is notified, so exposure or click
                    // callbacks that arrive after close find no wrapper and are ignored.
                    expressAdMap.remove(WangMaiNativeAdapter.this.nativeExpressAd);
                    if (nativeExpressAd != null) {
                        nativeExpressAd.adDismiss();
                    }
                }



                /**
                 * 渲染成功
                 */
                @Override
                public void onRenderSuccess(View view, int width, int height) {
                    showLog(TAG, "onRenderSuccess");
                    try {
                        // Status 3 marks that the SDK has answered the load; onNoAd checks it to
                        // tell a load failure from a show failure.
                        status = 3;
                        if (view != null) {
                            List adList = new ArrayList<>();
                            // createFeedAd comes from the base class. The wrapper is stored under
                            // the current SDK object so later callbacks can reach it, and the
                            // success list carries just this one ad.
                            WangMaiNativeExpressAd wangMaiNativeExpressAd = createFeedAd(WangMaiNativeExpressAd.class);
                            wangMaiNativeExpressAd.init(nativeExpressAd, view);
                            expressAdMap.put(nativeExpressAd, wangMaiNativeExpressAd);
                            adList.add(wangMaiNativeExpressAd);
                            callLoadAdSucc(adList);
                        } else {
                            callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
                        }
                    } catch (Exception e) {
                        showException(e);
                        // Any exception while wrapping is reported as a load failure carrying the
                        // exception message instead of the generic one.
                        callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), e.getMessage());
                    }
                }


                /**
                 * 广告曝光
                 */
                @Override
                public void onExposure() {
                    showLog(TAG, "onExposure");
                    WangMaiNativeExpressAd nativeExpressAd = expressAdMap.get(WangMaiNativeAdapter.this.nativeExpressAd);
                    if (nativeExpressAd != null) {
                        nativeExpressAd.adShow();
                    }
                }

                @Override
                public void onAdRequest() {
                }

                @Override
                public void onClick() {
                    showLog(TAG, "onClick");
                    WangMaiNativeExpressAd nativeExpressAd = expressAdMap.get(WangMaiNativeAdapter.this.nativeExpressAd);
                    if (nativeExpressAd != null) {
                        nativeExpressAd.adClick();
                    }
                }

                @Override
                public void onNoAd(String error) {
                    showLog(TAG, "onNoAd -> " + error);
                    // After a successful render the error goes to the wrapper, which raises a show
                    // error only if register has already run. Otherwise it is reported as a load
                    // failure with the SDK message.
                    if (status >= 3) {
                        WangMaiNativeExpressAd wangMaiNativeExpressAd = expressAdMap.get(nativeExpressAd);
                        if (wangMaiNativeExpressAd != null) {
                            wangMaiNativeExpressAd.checkShowError(error);
                        }
                    } else {
                        // 广告加载失败
                        callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), error);
                    }
                }

                // Although it is declared after the callbacks, this map is initialized when the
                // listener is constructed, before the SDK can invoke any callback on it.
                private final Map<WMAdNativeExpress, WangMaiNativeExpressAd> expressAdMap = new HashMap<>();
            });
            // Starts the request; success or failure arrives only through the listener above.
            nativeExpressAd.load();
        } else if (serverConfig.getRenderType() == 2) {
            // The self-render flow mirrors the express one, but it has no close or video-type
            // callbacks and wraps the response data instead of a view.
            nativeAd = new WMAdNativePot(wmAdSlot, new XAdNativePotListener() {

                /**
                 * 广告曝光
                 */
                @Override
                public void onExposure() {
                    showLog(TAG, "onAdShow");
                    WangMaiNativeAd wangMaiNativeAd = nativeAdMap.get(nativeAd);
                    if (wangMaiNativeAd != null) {
                        wangMaiNativeAd.adShow();
                    }
                }

                @Override
                public void onAdRequest() {
                }

                @Override
                public void onClick() {
                    showLog(TAG, "onClick");
                    WangMaiNativeAd wangMaiNativeAd = nativeAdMap.get(nativeAd);
                    if (wangMaiNativeAd != null) {
                        wangMaiNativeAd.adClick();
                    }
                }

                @Override
                public void onNoAd(String error) {
                    showLog(TAG, "onNoAd -> " + error);
                    if (status >= 3) {
                        WangMaiNativeAd wangMaiNativeAd = nativeAdMap.get(nativeAd);
                        if (wangMaiNativeAd != null) {
                            wangMaiNativeAd.checkShowError(error);
                        }
                    } else {
                        // 广告加载失败
                        callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), error);
                    }
                }

                /**
                 * 原生广告数据返回
                 */
                @Override
                public void onNativePresent(NativeWMResponse response) {
                    showLog(TAG, "onNativePresent");
                    try {
                        status = 3;
                        if (response != null) {
                            List adList = new ArrayList<>();
                            WangMaiNativeAd wangMaiNativeAd = createFeedAd(WangMaiNativeAd.class);
                            wangMaiNativeAd.init(WangMaiNativeAdapter.this.nativeAd, response);
                            // This stores the wrapper under the same field passed to init just
                            // above, so onExposure, onClick and onNoAd can find it.
                            nativeAdMap.put(nativeAd, wangMaiNativeAd);
                            adList.add(wangMaiNativeAd);
                            callLoadAdSucc(adList);
                        } else {
                            callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
                        }
                    } catch (Exception e) {
                        showException(e);
                        callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), e.getMessage());
                    }
                }

                private final Map<WMAdNativePot, WangMaiNativeAd> nativeAdMap = new HashMap<>();
            });
            nativeAd.load();
        } else {
            // An unknown render type fails at once, without creating any SDK object.
            showLog(TAG, "onError code:" + ErrorConstant.ADN_RENDER_TYPE_ERROR.getCode() + " msg:" +ErrorConstant.ADN_RENDER_TYPE_ERROR.getMsg());
            callLoadFail(ErrorConstant.ADN_RENDER_TYPE_ERROR.getCodeString(), ErrorConstant.ADN_RENDER_TYPE_ERROR.getMsg());
        }
    }


    /**
     * Only logs. For express ads the SDK object is released by WangMaiNativeExpressAd.onDestroy,
     * not here.
     */
    @Override
    public void destroy() {
        showLog(TAG, "destroy");
    }
}
