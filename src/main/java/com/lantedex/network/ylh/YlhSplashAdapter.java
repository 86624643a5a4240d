/*
 * Wraps an SDK splash ad in the UMT custom splash base class. `load` creates the ad, publishes the
 * sensor setting as global extra user data, then fetches the ad without displaying it; `show`
 * later renders it into a container. Listener callbacks record the latest countdown value and
 * whether a click happened, and `onADDismissed` uses both to pick the dismiss type. The inherited
 * `status`, set to 5 in `show`, routes no-ad errors to a show error instead of a cache failure.
 */
package com.lantedex.network.ylh;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

import java.util.HashMap;
import java.util.Map;

public class YlhSplashAdapter extends UMTCustomSplashAdapter {

    private static final String TAG = "YlhSplashAdapter";
    private SplashAD splashAD;

    /**
     * Last countdown value from `onADTick`, in milliseconds. It stays 0 if no tick arrives.
     */
    private long millisLeft;
    /**
     * Only set to true, on a click; nothing in this class clears it.
     */
    private boolean isClick;

    @Override
    public void load(Context context, UMTAdConfig carrierConfig, UMTAdnServerConfig customConfig) {
        splashAD = new SplashAD(context, customConfig.getAdnSlotId(), new SplashADListener() {
            @Override
            public void onADPresent() {
                showLog(TAG, "onADPresent");
            }

            @Override
            public void onADClicked() {
                showLog(TAG, "onADClicked");
                callAdClick();
                isClick = true;
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                showLog(TAG, "onADTick:" + millisUntilFinished);
                millisLeft = millisUntilFinished;
            }

            @Override
            public void onADExposure() {
                showLog(TAG, "onADExposure");
                callAdShow();
            }

            @Override
            public void onADDismissed() {
                showLog(TAG, "onADDismissed");
                // time left and no click: the user skipped the ad
                if (millisLeft > 500L && !isClick) {
                    setDismissType(2);
                } else {
                    setDismissType(1);
                }
                callAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                showLoge(TAG, "onNoAD code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
                // status 5: show() has already been called
                if (status == 5) {
                    callAdShowError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                } else {
                    // Before `show`, a no-ad error is reported as a cache failure rather than a
                    // load failure.
                    callAdCacheFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onADLoaded(long cacheExpirationTime) {
                // The price is logged even when the bidding type does not send it.
                showLog(TAG, "onADLoaded price:" + splashAD.getECPM());
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(splashAD.getECPM());
                } else {
                    callAdCacheSucc();
                }
            }
        });
        Map<String, String> extra = new HashMap<>();
        // With sensors enabled the value is "1", otherwise "0". It goes through the static
        // `GlobalSetting`, so it is SDK-wide state rather than a property of this ad.
        extra.put("shakable", getUMTInitConfig().sensorEnable ? "1" : "0");
        GlobalSetting.setExtraUserData(extra);
        // Fetching only loads the ad, and nothing is displayed until `show(container)` is called.
        splashAD.fetchAdOnly();

    }

    @Override
    public void show(ViewGroup container) {
        showLog(TAG, "show");
        // With no ad or no container, nothing is shown and `status` stays unchanged.
        if (this.splashAD != null && container != null) {
            status = 5;
            splashAD.showAd(container);
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        if (splashAD != null) {
            showLog(TAG, "isReady:" + splashAD.isValid());
            if (splashAD.isValid()) {
                return AdnReadyStatus.ADN_READY;
            } else {
                return AdnReadyStatus.ADN_NOT_READY;
            }
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    @Override
    public void destroy() {
        showLog(TAG, "destroy");
    }
}
