/*
 * Loads and shows interstitial ads through the SDK for the mediation layer. `load` builds the
 * request and keeps the SDK ad object, whose listener forwards clicks, exposure, dismissal and
 * errors to the base class. On load success it reports cached status, with a price when bidding
 * type is 1. `isReady`, `show` and `destroy` act on that stored ad and do nothing useful before
 * `load`.
 */
package com.lantedex.network.adx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;
import com.zaltelio.adtype.interstital.api.UMNInterstitalAd;
import com.zaltelio.adtype.interstital.api.UMNInterstitalListener;
import com.zaltelio.adtype.interstital.api.UMNInterstitalParams;
import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;

import java.util.HashMap;

public class AdxInterstitialAdapter extends UMTCustomInterstitialAdapter {
    public static final String TAG = "AdxInterstitialAdapter";

    /**
     * Set by `load`; null until then, which the other methods check.
     */
    private UMNInterstitalAd interstitialAd;

    public void load(Context context, final UMTAdConfig adConfig, final UMTAdnServerConfig adServerConfig) {

        // The slot id comes from the server config; height, width and close-after-click come from
        // the ad config.
        UMNInterstitalParams interstitalParams = new UMNInterstitalParams.Builder()
                .setSlotId(adServerConfig.getAdnSlotId())
                .setInterstitalHeight(adConfig.height)
                .setInterstitalWidth(adConfig.width)
                .closeAfterClick(adConfig.interCloseAfterClick)
                .build();


        interstitialAd = new UMNInterstitalAd(context, interstitalParams, new UMNInterstitalListener() {
            @Override
            public void onAdClicked() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdExposure() {
                showLog(TAG, "onAdExposure");
                callAdShow();
            }

            @Override
            public void onAdDismiss() {
                showLog(TAG, "onAdDismiss");
                callAdDismiss();
            }

            @Override
            public void onAdLoadSuccess(UMNAdInfo adnItem) {
                showLog(TAG, "onAdLoadSuccess");
                //设置扩展参数（bidding）
                HashMap<String, Object> extraInfo = new HashMap<>();
                extraInfo.put(AdxInitManager.ADX, adnItem.extraMap);
                setAdnExtraInfo(extraInfo);

                // bidding type 1: report the ecpm price
                if (adServerConfig.getBiddingType() == 1) {
                    double cpm = 0;
                    // A null or empty eCPM leaves the price at 0. A value such as "12.9" parses to
                    // 12.9, and the cast to `long` truncates it to 12. A non-numeric string makes
                    // `parseDouble` throw.
                    if (!TextUtils.isEmpty(interstitialAd.getEcpmInfo().getEcpm())) {
                        cpm = Double.parseDouble(interstitialAd.getEcpmInfo().getEcpm());
                    }
                    showLog(TAG, "bidding price" + cpm);
                    callAdCacheSucc((long) cpm);
                } else {
                    // When bidding type is not 1, success is reported without a price.
                    callAdCacheSucc();
                }
            }

            @Override
            public void onError(UMNError umnError) {
                showLoge(TAG, "onError:" + umnError.toString());
                callLoadFail(umnError.getCode(), umnError.getDesc());
            }

            @Override
            public void showError(UMNError umnError) {
                showLoge(TAG, "showError:" + umnError.toString());
                // Show-time errors go to a separate callback from load errors.
                callAdShowError(umnError.getCode(), umnError.getDesc());
            }
        });
    }

    public AdnReadyStatus isReady() {
        // Not ready when nothing is loaded or the SDK reports the ad invalid.
        if (interstitialAd != null) {
            showLog(TAG, "isReady:" + interstitialAd.isValid());
            if (interstitialAd.isValid()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    public void destroy() {
        showLog(TAG, "destroy");

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    public void show(Activity activity) {
        showLog(TAG, "show");

        // Calling `show` before `load` does nothing.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
