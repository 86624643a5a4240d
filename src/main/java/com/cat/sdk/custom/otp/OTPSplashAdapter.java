/*
 * Bridges a third-party splash ad SDK into the mediation framework's custom splash adapter. load
 * picks a slot id and a size, then builds the SDK splash ad with a listener that forwards each SDK
 * event to the matching base-class call method, and starts loading. The cache callback sets
 * status, which isReady reads. show and destroy act on the same splashAd field, so load has to run
 * before either does anything.
 */
package com.cat.sdk.custom.otp;

import android.content.Context;
import android.view.ViewGroup;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashAdListener;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

import org.json.JSONObject;

public class OTPSplashAdapter extends UMTCustomSplashAdapter {
    private String tag = "OTPSplashAdapter";

    private SplashAd splashAd;
    /**
     * Stays 0 until onAdCacheLoaded sets it to 1, and isReady treats only 1 as ready.
     */
    private int status;

    @Override
    public void load(Context context, UMTAdConfig adConfig, final UMTAdnServerConfig customAdInfo) {
        // The server config's slot id is the default, and a slot_id field in the server custom
        // JSON overrides it. If parsing fails or slot_id is missing, the exception is swallowed
        // and the default stays.
        String slotid = customAdInfo.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customAdInfo.getServerCustomConfig());
            slotid = jsonObject.getString("slot_id");
        } catch (Exception e) {

        }

        // A non-positive configured size falls back to the screen. For example, width 0 and height
        // 640 give the screen width in dip and a height of 640. Both values only feed the log line
        // below.
        int width = adConfig.width > 0 ? adConfig.width : ScreenUtils.getScreenWidthDip(context);
        int height = adConfig.height > 0 ? adConfig.height : ScreenUtils.getRealScreenHeightDp(context);

        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slotid);
        // onAdLoaded only reports that data loaded, while readiness waits for onAdCacheLoaded.
        splashAd = new SplashAd(context, slotid, null, new SplashAdListener() {
            @Override
            public void onAdLoaded() {
                DeveloperLog.LogE(tag, "onAdLoaded");
                callAdDataLoadSucc();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                DeveloperLog.LogE(tag, "onAdFailedToLoad:error=" + errorCode);
                // The load failure is reported with code string "1" and the SDK error code as the
                // message.
                callLoadFail("" + 1, errorCode + "");
            }

            @Override
            public void onAdCacheLoaded(boolean cached) {
                DeveloperLog.LogE(tag, "onAdCacheLoaded");
                status = 1;
                int price = 0;
                // If getPrice throws, price stays 0, so a bidding-type-1 ad still reports success
                // with a price of 0.
                try {
                    price = splashAd.getPrice();
                } catch (Exception ignored) {
                }

                // bidding type 1: report the price along with the cache result
                if (customAdInfo.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onAdShown() {
                DeveloperLog.LogE(tag, "onAdShown");
                callAdShow();
            }

            @Override
            public void onAdTick(long millisLeft) {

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
        });
        // Results arrive only through the listener above, not through a return value.
        splashAd.loadAd();
    }

    @Override
    public void show(ViewGroup container) {
        DeveloperLog.LogE(tag, "show");
        // show does nothing before load or after destroy, because the field is null then.
        if (splashAd != null) {
            splashAd.showAd(container);
        }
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
        if (splashAd != null) {
            splashAd.destroy();
            // Clearing the field turns a later show into a no-op.
            splashAd = null;
        }
    }

}
