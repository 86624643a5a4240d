/*
 * Native adapter that checks the app and slot ids, initialises the SDK through IflyInitManager
 * and, on success, creates an IflyNativeAd for the slot and starts its load with this adapter's
 * listener; errors before that point go to the listener tagged with nativeInfo.
 */
package com.zaltelio.network.ifly;

import android.content.Context;
import android.text.TextUtils;

import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.InitCallback2;

import java.lang.ref.WeakReference;

public class IflyNativeAdapter extends UMNCustomNativeAdapter {

    /**
     * Held weakly so the adapter does not keep the caller's context alive between init and ad
     * creation.
     */
    public WeakReference<Context> contextRef;

    private final String tagName = customTag + IflyInitManager.getInstance().getName();

    // 加载广告
    @Override
    public void loadCustomAd(Context context, AdLoadConfig config, Object... params) {
        // Built first so both error paths below can attach nativeInfo.
        createNativeInfo(config);
        contextRef = new WeakReference<>(context);
        // 参数不对，初始化需要的appid 和 slotid
        if (!TextUtils.isEmpty(config.config.appId) &&
                !TextUtils.isEmpty(config.config.slotId) &&
                params != null
        ) {
            // The ad is created only in onSuccess; an init failure reports its message instead.
            IflyInitManager.getInstance().initSDK(context, config, new InitCallback2() {
                @Override
                public void onError(Throwable throwable) {
                    if (loadListener != null) {
                        loadListener.onNoAdError(new ErrorInfo("500041", IflyInitManager.getInstance().getName() + "初始化失败 " + throwable.getMessage()).setInfo(nativeInfo));
                    }
                }

                @Override
                public void onSuccess() {
                    loadAd(config);
                }
            });
        } else {
            if (loadListener != null) {
                loadListener.onNoAdError(new ErrorInfo("500302", IflyInitManager.getInstance().getName() + "appid或 slotid 为空").setInfo(nativeInfo));
            }
        }

    }

    public void loadAd(AdLoadConfig config) {
        createNativeAd((UMNNativeParams) config.devConfig, config);
    }


    private void createNativeAd(UMNNativeParams params, AdLoadConfig adConfig) {
        // The new wrapper shares nativeInfo, so its load results land in the same object this
        // adapter reports.
        customNativeAd = new IflyNativeAd(contextRef.get(), "3", adConfig.config.slotId, nativeInfo);
        ((IflyNativeAd) customNativeAd).loadNativeAd(loadListener);
    }
}
