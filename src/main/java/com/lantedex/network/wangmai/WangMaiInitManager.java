package com.lantedex.network.wangmai;

import android.content.Context;

import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.ubix.wm.appsdkdex.WMAdSdk;

import java.util.HashMap;

/**
 * Initializes the Wangmai SDK with the network app id and maps its one ad type, the feed, to its
 * adapter.
 */
public class WangMaiInitManager extends UMTCustomInitManager {

    private static final String TAG = "WangMaiInitManager";

    @Override
    public void initAdn(Context context, UMTCustomInitConfig umtCustomInitConfig) {
        // The SDK keeps the application context, so it does not hold an Activity.
        WMAdSdk.init(context.getApplicationContext(), umtCustomInitConfig.getAdnAppId(), new WMAdSdk.InitCallback() {
            @Override
            public void onSuccess() {
                showLog(TAG, "wangmai init succ");
                callInitSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                showLog(TAG, "wangmai init fail code:" + code + "  msg:" + message);
                // The SDK's numeric code is passed on as a string code.
                callInitFail(String.valueOf(code), message);
            }
        });
    }

    @Override
    public String getAdnSDKVersion() {
        // Any exception is logged and reported as an empty version string instead of propagating.
        try {
            return WMAdSdk.getVersion();
        } catch (Throwable e) {
            showException(e);
        }
        return "";
    }

    @Override
    public String getAdapterVersion() {
        return "1.2.0";
    }

    @Override
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        // Only the feed type (2) has an adapter; it serves both express and self-render ads.
        HashMap<Integer, Class<? extends ProxyAdapter>> map = new HashMap<>();
        map.put(2, WangMaiNativeAdapter.class);
        return map;
    }
}
