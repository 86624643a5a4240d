/*
 * Loads a native ad from the network SDK for the mediation layer. loadCustomAd checks the app and
 * slot ids, starts the SDK through the shared init manager, and on success loadAd picks the
 * express or self-rendered loader. The chosen loader is stored in customNativeAd and reports
 * results to loadListener. Errors carry nativeInfo.
 */
package com.zaltelio.network.pangle;

import android.content.Context;
import android.text.TextUtils;

import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.InitCallback2;

import java.lang.ref.WeakReference;

public class PangleNativeAdapter extends UMNCustomNativeAdapter {
    private final String logTag = customTag + "PangleNativeAdapter";

    /**
     * Held weakly so the adapter does not keep the caller's context alive; the loaders read it
     * only once SDK init calls back.
     */
    public WeakReference<Context> contextRef;



    public void loadAd(AdLoadConfig config) {
        // Ad style 2 asks for an ad the network renders; any other style is drawn by the app.
        UMNNativeParams umnNativeParams = (UMNNativeParams) config.devConfig;
        if (umnNativeParams.adStyle == 2) {
            loadExpressAd(umnNativeParams, config);
        } else {
            loadNativeAd(umnNativeParams, config);
        }
    }

    @Override
    public void loadCustomAd(Context context, AdLoadConfig config, Object... parameters) {
        // Runs first because every error path and both loaders attach nativeInfo.
        createNativeInfo(config);
        contextRef = new WeakReference<>(context);
        // Only a null parameters array fails this check; an empty one passes.
        if (!TextUtils.isEmpty(config.settings.appId) && !TextUtils.isEmpty(config.settings.slotId) && parameters != null) {
            // loadAd runs from this callback, so the load may start after this method has
            // returned.
            PangleInitManager.getInstance().initSDK(context, config, new InitCallback2() {
                @Override
                public void onSuccess() {
                    loadAd(config);
                }

                @Override
                public void onError(Throwable e) {
                    if (loadListener != null) {
                        loadListener.onNoAdError(new ErrorInfo("500041", PangleInitManager.getInstance().getName() + "初始化失败 " + e.getMessage())
                                .setInfo(nativeInfo));
                    }
                }
            });
        } else {
            if (loadListener != null) {
                // Uses code 500302 for a missing id, while 500041 marks a failed SDK init.
                loadListener.onNoAdError(new ErrorInfo("500302", PangleInitManager.getInstance().getName() + "appid或 slotid 为空")
                        .setInfo(nativeInfo));
            }
        }
    }

    private void loadNativeAd(UMNNativeParams umnNativeParams, AdLoadConfig config) {
        customNativeAd = new PangleNativeAd(contextRef.get(), umnNativeParams, config.settings.slotId, nativeInfo);
        ((PangleNativeAd) customNativeAd).loadNativeAd(loadListener);
    }

    private void loadExpressAd(UMNNativeParams umnNativeParams, AdLoadConfig config) {
        // Unlike the self-rendered ad, nativeInfo is passed when loading rather than to the
        // constructor.
        customNativeAd = new PangleNativeExpressAd(contextRef.get(), umnNativeParams, config.settings.slotId);
        ((PangleNativeExpressAd) customNativeAd).loadExpressAd(nativeInfo, loadListener);
    }

}
