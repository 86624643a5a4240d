/*
 * Connects this ad network to the mediation layer. `initAdn` starts SDK initialization and turns
 * its success or failure into the base-class callbacks. The other methods report the SDK and
 * adapter versions and map ad-type codes to the adapter classes that serve them.
 */
package com.lantedex.network.adx;

import android.content.Context;

import com.lantedex.UBiXAdxInitManager;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.init.UMTInitCallBack;
import com.lantedex.base.adapter.ProxyAdapter;
import com.zaltelio.core.api.UMNAdManager;

import java.util.HashMap;

public class AdxInitManager extends UMTCustomInitManager {
    public static final String TAG = "AdxInitManager";

    /**
     * Key under which the adapters store the SDK's `extraMap` in their extra info.
     */
    public static final String ADX = "lantedex_adx";

    public void initAdn(Context context, UMTCustomInitConfig initConfig) {
        UBiXAdxInitManager.initAdx(new UMTInitCallBack() {
            @Override
            public void onSucc() {
                showLog(TAG, "init Adx onSucc");
                callInitSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                showLog(TAG, "init Adx onFail code:" + code + "   msg:" + msg);
                // The integer code becomes a string by concatenation, so 1001 is reported as
                // "1001".
                callInitFail(code + "", msg);
            }
        });
    }

    public String getAdnSDKVersion() {
        return UMNAdManager.getSdkVersion();
    }

    public String getAdapterVersion() {
        // Fixed adapter version string.
        return "1.2.0";
    }

    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {

        // keys are ad types: 1 splash, 2 feed, 5 interstitial, 3 reward
        HashMap<Integer, Class<? extends ProxyAdapter>> hashMap = new HashMap<>();
        hashMap.put(1, AdxSplashAdapter.class);
        hashMap.put(2, AdxFeedAdapter.class);
        hashMap.put(5, AdxInterstitialAdapter.class);
        hashMap.put(3, AdxRewardAdapter.class);
        return hashMap;

    }
}
