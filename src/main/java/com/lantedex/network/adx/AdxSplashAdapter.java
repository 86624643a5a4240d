/*
 * Bridges a splash ad from the splash SDK into the UMTCustomSplashAdapter contract. load builds
 * request parameters from the server slot id and the configured size, then constructs the SDK ad
 * with a listener that turns each SDK event into a base-class call. On load success it publishes
 * the SDK extras and material info, then reports a cache success, with a price when bidding type
 * is 1. The ad is kept in one field that isReady, show and destroy read, so until load passes its
 * activity check they do nothing or report not ready.
 */
package com.lantedex.network.adx;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.splash.api.UMTCustomSplashAdapter;
import com.zaltelio.adtype.splash.api.UMNSplashAd;
import com.zaltelio.adtype.splash.api.UMNSplashInfo;
import com.zaltelio.adtype.splash.api.UMNSplashListener;
import com.zaltelio.adtype.splash.api.UMNSplashParams;
import com.zaltelio.core.api.UMNError;

import java.util.HashMap;

/**
 * adx 开屏广告适配器
 */
public class AdxSplashAdapter extends UMTCustomSplashAdapter {
    private static final String TAG = "AdxSplashAdapter";

    private UMNSplashAd splashAd;

    @Override
    public void load(Context context, UMTAdConfig umtAdConfig, final UMTAdnServerConfig serverConfig) {
        // Load needs a live activity from the inherited weak reference; without one it fails at
        // once and splashAd stays unset.
        if(mWrActivity == null || mWrActivity.get() == null){
            callLoadFail(ErrorConstant.CONTEXT_IS_WRONG.getCodeString(),ErrorConstant.CONTEXT_IS_WRONG.getMsg());
            return;
        }
        UMNSplashParams request = new UMNSplashParams.Builder()
                .setSlotId(serverConfig.getAdnSlotId())
                .setSplashHeight(umtAdConfig.height)
                .setSplashWidth(umtAdConfig.width)
                .build();

        UMNSplashListener splashListener = new UMNSplashListener() {
            @Override
            public void onAdClicked() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onError(UMNError error) {
                // SDK load errors become load failures carrying the SDK code and description,
                // while showError below becomes a show failure instead.
                showLoge(TAG, "onError:" + error.toString());
                callLoadFail( error.getCode(), error.getDesc());
            }

            @Override
            public void onAdExposure() {
                showLog(TAG, "onAdExposure");
                callAdShow();
            }

            @Override
            public void onAdDismiss(boolean isTimeout) {
                showLog(TAG, "onAdDismiss");
                // A timeout dismissal is recorded as type 2 and any other as 0, and the type is
                // set before callAdDismiss so it is in place when the dismiss is reported.
                if (isTimeout) {
                    setDismissType(2);
                } else {
                    setDismissType(0);
                }
                callAdDismiss();
            }

            @Override
            public void showError(UMNError error) {
                showLoge(TAG, "showError:" + error.toString());
                callAdShowError( error.getCode(), error.getDesc());
            }

            @Override
            public void onAdLoadSuccess(UMNSplashInfo infoBean) {
                showLog(TAG, "onAdLoadSuccess");
                HashMap<String, Object> adnInfo = new HashMap<>();
                // The SDK extras are passed on under the single key "lantedex_adx".
                adnInfo.put(AdxInitManager.ADX,infoBean.extraMap);
                setAdnExtraInfo(adnInfo);
                reportMaterial(AdxUtils.createMaterialInfo(infoBean));
                // bidding type 1: report the ecpm price with the cache success
                if (serverConfig.getBiddingType() == 1) {
                    // The price is read through the splashAd field's ecpm info, not from infoBean;
                    // an empty ecpm string leaves 0, and the long cast drops the fraction, so
                    // "12.7" is reported as 12.
                    double price = 0;
                    if(!TextUtils.isEmpty(splashAd.getEcpmInfo().getEcpm())){
                        price = Double.parseDouble(splashAd.getEcpmInfo().getEcpm());
                    }
                    showLog(TAG,"bidding price"+price);
                    callAdCacheSucc((long) price);
                } else {
                    callAdCacheSucc();
                }
            }

        };
        // No separate load call follows, so this constructor is the only step that hands the
        // request and listener to the SDK; the field is set once it returns.
        splashAd = new UMNSplashAd(mWrActivity.get(), request, splashListener);
    }

    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        // The null check covers destroy before load, or after the activity check failed.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        if (splashAd != null) {
            showLog(TAG, "isReady:" + splashAd.isValid());
            return splashAd.isValid() ? AdnReadyStatus.ADN_READY : AdnReadyStatus.ADN_NOT_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void show(ViewGroup container) {
        showLog(TAG, "show");
        // A missing ad or a null container makes show a silent no-op, with no show error reported.
        if (splashAd != null && container != null) {
            splashAd.show(container);
        }
    }
}
