/*
 * Adapts the network's splash ad to the mediation framework's splash adapter. load creates the SDK
 * splash ad with a listener and starts loading. Ready sets status and reports the cache result
 * (with eCPM for bidding type 1), show and click are forwarded, an error becomes a cache or load
 * failure depending on status, and finish is reported as dismissal. show draws into the given
 * container and destroy releases the ad, so both depend on load having run.
 */
package com.cat.sdk.custom.ow;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAdapter extends UMTCustomSplashAdapter {
    private String tag = "OWSplashAdapter";
    private OWSplashAd owSplashAd;
    /**
     * Stays 0 until onAdReady sets it to 1, and isReady reads it.
     */
    private int status;

    @Override
    public void load(Context context, UMTAdConfig config, final UMTAdnServerConfig customConfig) {
        DeveloperLog.LogE(tag, "start loadAD");
        OWSplashAdListener listener = new OWSplashAdListener() {
            @Override
            public void onAdReady() {

                DeveloperLog.LogE(tag, "onAdReady");
                status = 1;
                int price = 0;
                try {

                    // If getEcpm throws, the log line below is skipped and price stays 0.
                    price = owSplashAd.getEcpm();
                    DeveloperLog.LogE(tag, "onAdReady msg=" + price);

                } catch (Exception ignored) {

                }

                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }

            }

            @Override
            public void onAdShow() {
                DeveloperLog.LogE(tag, "onAdShow");

                callAdShow();
            }

            @Override
            public void onAdError(OnewaySdkError error, String message) {

                DeveloperLog.LogE(tag, "onAdError:s=" + error + "&i=" + message);
                // After ready, the error becomes a cache failure with code "0". Before ready, it
                // becomes a load failure with code "1".
                if (status == 1) {
                    callAdCacheFail("0", message);
                } else {

                    callLoadFail("1", message);
                }
            }

            @Override
            public void onAdFinish() {
                DeveloperLog.LogE(tag, "onAdFinish");
                // The SDK's finish event is the only signal this adapter reports to the framework
                // as a dismissal.
                callAdDismiss();
            }

            @Override
            public void onAdClick() {
                DeveloperLog.LogE(tag, "onAdClick");
                callAdClick();

            }
        };
        // The Activity cast means load needs an Activity context.
        owSplashAd = new OWSplashAd((Activity) context, customConfig.getAdnSlotId(), listener);
        owSplashAd.loadSplashAd();
    }

    @Override
    public void show(ViewGroup container) {
        DeveloperLog.LogE(tag, "show");
        // The ad is drawn into the given container, which needs owSplashAd from a prior load.
        owSplashAd.showSplashAd(container);
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }


    @Override
    public void destroy() {
        if (owSplashAd != null) {
            owSplashAd.destory();
            owSplashAd = null;
        }
    }

}
