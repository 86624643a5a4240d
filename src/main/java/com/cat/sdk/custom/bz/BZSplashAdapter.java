/*
 * Connects a splash ad from the SplashAd SDK class to the UMTCustomSplashAdapter lifecycle. load
 * works out the slot id, timeout and size, creates the ad with a listener that passes its
 * callbacks to the framework's call* methods, and starts loading. The loaded callback sets status
 * to 1 and reports the cache, with or without an eCPM depending on bidding type. isReady needs
 * both that flag and a live ad. show draws into the given container, and destroy cancels the ad
 * and clears the field.
 */
package com.cat.sdk.custom.bz;

import android.content.Context;
import android.view.ViewGroup;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

import org.json.JSONObject;

public class BZSplashAdapter extends UMTCustomSplashAdapter {
    private SplashAd splashAd;
    private int status;
    private String tag = "BZSplashAdapter";

    @Override
    public void load(Context context, UMTAdConfig config, final UMTAdnServerConfig customConfig) {
        String slot_id = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }
        // Seconds are turned into milliseconds, and the default here is 5 seconds: a
        // fetchAdTimeOut of 0 gives 5000.
        int timeout = config.fetchAdTimeOut;
        if (config.fetchAdTimeOut <= 0) {
            timeout = 5;// 超时默认5秒
        }
        timeout = timeout * 1000;
        // When config gives 0 or less, width and height fall back to the screen width and the real
        // screen height in dp.
        int width = config.width>0?config.width:ScreenUtils.getScreenWidthDip(context);
        int height = config.height>0?config.height:ScreenUtils.getRealScreenHeightDp(context);
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slot_id + ",tolerateTime=" + timeout);
        splashAd = new SplashAd(context, null, slot_id, new AdListener() {
            @Override
            public void onAdLoaded() {
                DeveloperLog.LogE(tag, "onAdLoaded");
                // A successful load counts as a successful cache: status becomes 1 and the cache
                // is reported from here.
                status = 1;
                int ecpm = 0;
                try {
                    ecpm = splashAd.getECPM();
                } catch (Exception e) {
                }
                // With bidding type 1 the eCPM is passed along; it stays 0 if getECPM throws.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onAdTick(long millisLeft) {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                DeveloperLog.LogE(tag, "onAdFailedToLoad:error=" + errorCode);
                // Every load failure is reported with code 1 and the SDK error code as the
                // message, whatever status is.
                callLoadFail("" + 1, errorCode + "");
            }

            @Override
            public void onAdShown() {
                DeveloperLog.LogE(tag, "onAdShown");
                callAdShow();
            }

            @Override
            public void onAdClosed() {
                DeveloperLog.LogE(tag, "onAdClosed");
                callAdDismiss();
            }

            @Override
            public void onAdClicked() {
                DeveloperLog.LogE(tag, "onAdClicked");
                callAdClick();
            }
        }, timeout);
        splashAd.loadAd();
    }

    @Override
    public void show(ViewGroup viewGroup) {
        DeveloperLog.LogE(tag, "show");
        if (splashAd != null) {
            // show needs load to have run first; before load or after destroy the call is ignored.
            splashAd.show(viewGroup);
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        if (splashAd != null && status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            // The ad is cancelled with a null argument before the field is cleared, so isReady
            // reports not ready from then on.
            splashAd.cancel(null);
            splashAd = null;
        }
    }
}
