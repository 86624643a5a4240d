/*
 * Loads a native ad from the WangMai network for the mediation layer. loadCustomAd builds
 * nativeInfo and keeps the context, then reports error 500302 if the app id or slot id is empty.
 * Otherwise it initializes the SDK through the shared WangMaiInitManager singleton. Only when that
 * succeeds does loadAd create the matching ad object, store it in customNativeAd and start its
 * load with loadListener. An init failure is reported as 500041.
 */
package com.zaltelio.network.wangmai;

import android.content.Context;
import android.text.TextUtils;

import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.InitCallback2;

import java.lang.ref.WeakReference;

public class WangMaiNativeAdapter extends UMNCustomNativeAdapter {

    /**
     * Held weakly so the adapter does not keep the Context alive; it is read only after the
     * asynchronous init, so get() can return null by then.
     */
    public WeakReference<Context> contextRef;
    private final String logTag = customTag + "WangMaiNativeAdapter";

    @Override
    public void loadCustomAd(Context context, AdLoadConfig config, Object... params) {
        //初始网麦信息
        createNativeInfo(config);
        //上下文赋值
        contextRef = new WeakReference<>(context);

        // A varargs params array is null only if the caller passes null explicitly.
        if (TextUtils.isEmpty(config.slot.appId) || TextUtils.isEmpty(config.slot.slotId) || params == null) {
            ErrorInfo info = new ErrorInfo("500302", WangMaiInitManager.getInstance().getName() + "appid或 slotid 为空").setInfo(nativeInfo);
            if (loadListener != null) {
                loadListener.onNoAdError(info);
            }
        } else {

            WangMaiInitManager.getInstance().initSDK(context, config, new InitCallback2() {
                @Override
                public void onSuccess() {
                    loadAd(config);
                }

                @Override
                public void onError(Throwable e) {
                    // With no listener set, the init error is dropped.
                    if (loadListener != null) {
                        loadListener.onNoAdError(new ErrorInfo("500041", WangMaiInitManager.getInstance().getName() + "初始化失败 " + e.getMessage()).setInfo(nativeInfo));
                    }
                }
            });
        }


    }

    public void loadAd(AdLoadConfig config) {
        // Ad style 2 asks for an ad the network renders; any other style is drawn by the app.
        UMNNativeParams umnNativeParams = (UMNNativeParams) config.devConfig;
        if (umnNativeParams.adStyle == 2) {
            loadExpressAd(umnNativeParams, config);
        } else {
            loadNativeAd(umnNativeParams, config);
        }
    }


    private void loadNativeAd(UMNNativeParams umnNativeParams, AdLoadConfig config) {
        // The nativeInfo built in loadCustomAd is passed on, so later errors and events carry the
        // same info.
        customNativeAd = new WangMaiNativeAd(contextRef.get(), umnNativeParams, config.slot.slotId, nativeInfo);
        ((WangMaiNativeAd) customNativeAd).loadNativeAd(loadListener);
    }

    private void loadExpressAd(UMNNativeParams umnNativeParams, AdLoadConfig config) {
        customNativeAd = new WangMaiNativeExpressAd(contextRef.get(), umnNativeParams, config.slot.slotId, nativeInfo);
        ((WangMaiNativeExpressAd) customNativeAd).loadExpressAd(loadListener);
    }
}
