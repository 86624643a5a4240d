/*
 * Wraps a WMAdInterstitial for the UMTCustomInterstitialAdapter contract. load resolves the slot
 * id, creates the interstitial with a listener and starts the request. The listener sets status to
 * 1 on load and forwards exposure, click and close events. isReady reads that status, and show and
 * destroy act on the interstitial that load creates.
 */
package com.cat.sdk.custom.wm;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;
import com.wangmai.appsdkdex.ads.WMAdInterstitial;
import com.wangmai.common.Ilistener.XAdInterstitialListener;
import com.wangmai.common.bean.WMAdSlot;

import org.json.JSONObject;

public class WMInterstitialAdapter extends UMTCustomInterstitialAdapter {

    private WMAdInterstitial wmAdInterstitial;
    private String tag = WMInterstitialAdapter.class.getSimpleName();

    /**
     * 0 before the first onAdLoad and 1 after; only onAdLoad assigns it.
     */
    private int status = 0;

    @Override
    public void load(Context context, UMTAdConfig config, final UMTAdnServerConfig customConfig) {
        // A slot_id in the server JSON overrides the platform slot id; parse failures are
        // swallowed.
        String slotId = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slotId = jsonObject.getString("slot_id");
        } catch (Exception e) {

        }
        DeveloperLog.LogE(tag, "load slot_id=" + slotId);

        // No ad size is set, unlike in the feed slot.
        WMAdSlot slot = new WMAdSlot.Builder().setSlotId(slotId).builder();
        wmAdInterstitial = new WMAdInterstitial(slot, new XAdInterstitialListener() {

            @Override
            public void onAdLoad() {
                DeveloperLog.LogE(tag, "onAdLoad");
                status = 1;
                // If reading the eCPM throws, the price stays 0.
                int ecpm = 0;
                try {
                    ecpm = wmAdInterstitial.getECPM();
                } catch (Exception e) {

                }
                // Only bidding type 1 passes the price along with the cache success.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onExposure() {
                DeveloperLog.LogE(tag, "onExposure");
                callAdShow();
            }

            @Override
            public void onAdRequest() {
            }

            @Override
            public void onClick() {
                DeveloperLog.LogE(tag, "onClick");
                callAdClick();
            }

            @Override
            public void onAdClose() {
                DeveloperLog.LogE(tag, "onAdClose");
                callAdDismiss();
            }

            @Override
            public void onNoAd(String msg) {
                DeveloperLog.LogE(tag, "onAdError:s=" + msg);
                // After a successful load the error is reported as a cache failure with code 0;
                // before it, as a load failure with code 1.
                if (status == 1) {
                    callAdCacheFail("" + 0, "" + msg);
                } else {
                    callLoadFail("" + 1, "" + msg);
                }
            }
        });
        wmAdInterstitial.load();
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        wmAdInterstitial.show(activity);
    }

    @Override
    public void destroy() {
        if( wmAdInterstitial !=null){
            // Nulled so that repeated destroy calls are skipped.
            wmAdInterstitial.destroy();
            wmAdInterstitial =null;
        }
    }
}
