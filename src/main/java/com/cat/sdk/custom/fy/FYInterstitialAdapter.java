/*
 * Bridges a third-party interstitial ad SDK into the mediation framework's custom interstitial
 * adapter. load resolves a slot id and requests an express interstitial. On success it stores the
 * returned ad and sets status to 1, which isReady reads, then reports a cache success, with an
 * eCPM price when bidding type is 1. show attaches the event listener and then displays the stored
 * ad, forwarding click, show and dismiss events; destroy releases the ad. A successful load must
 * come before show, because show uses the stored ad directly.
 */
package com.cat.sdk.custom.fy;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

import org.json.JSONObject;

public class FYInterstitialAdapter extends UMTCustomInterstitialAdapter {

    private String tag = "FYInterstitialAdapter";

    @Override
    public void load(Context context, UMTAdConfig extraConfig, UMTAdnServerConfig customConfig) {
        // The framework's slot id is the fallback; a "slot_id" key in the server's custom JSON
        // overrides it. If the JSON is malformed or lacks the key, the exception is swallowed and
        // the fallback stays. For example, custom config {"slot_id":"A"} with slot id "B" loads
        // "A".
        String slot_id = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }
        DeveloperLog.LogE(tag, "load slot_id=" + slot_id);

        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(slot_id) //广告位id
                .build();

        PtgAdSdk.get().loadInteractionExpressAd(context, adSlot, new PtgAdNative.InteractionExpressAdListener() {
            @Override
            public void onInteractionAdLoad(PtgInteractionAd ptgInteractionAd) {
                FYInterstitialAdapter.this.ptgInteractionAd = ptgInteractionAd;
                DeveloperLog.LogE(tag, "onInteractionAdLoad");
                // Status 1 marks a loaded ad: isReady reports ready only for this value, and
                // onError uses it to choose cache failure over load failure.
                status = 1;
                // Price defaults to 0 so that a throwing getEcpm still ends in a success report.
                // Bidding type 1 passes the price; any other type reports without one.
                long price = 0;
                try {
                    price = FYInterstitialAdapter.this.ptgInteractionAd.getEcpm();
                } catch (Exception e) {
                }
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onError(AdError adError) {
                DeveloperLog.LogE(tag, "onError=" + " error=" + adError.getMessage());
                // Errors after a successful load go to the cache-failure callback, earlier ones to
                // the load-failure callback. The numeric code becomes a string by concatenation,
                // e.g. 40001 becomes "40001".
                if (status == 1) {
                    callAdCacheFail(adError.getErrorCode() + "", adError.getMessage());
                } else {
                    callLoadFail(adError.getErrorCode() + "", adError.getMessage());
                }
            }
        });
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        // The listener is attached before showing, so show, click and dismiss events raised during
        // display reach the base class.
        setEventListener();
        ptgInteractionAd.showInteractionAd(activity);
    }

    /**
     * Holds the ad delivered by the load callback; null before a load and after destroy.
     */
    private PtgInteractionAd ptgInteractionAd;

    /**
     * 0 until the load callback succeeds, then 1.
     */
    private int status;

    private void setEventListener() {
        ptgInteractionAd.setAdInteractionListener(new PtgInteractionAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                DeveloperLog.LogE(tag, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdShow() {
                DeveloperLog.LogE(tag, "onAdShow");
                callAdShow();
            }

            @Override
            public void onAdDismiss() {
                DeveloperLog.LogE(tag, "onAdDismiss");
                callAdDismiss();
            }

            @Override
            public void onRenderError(AdError adError) {
                DeveloperLog.LogE(tag, "onRenderError");
                // A render failure is reported through the cache-failure callback with the SDK's
                // code and message.
                callAdCacheFail(adError.getErrorCode() + "", adError.getMessage());
            }
        });
    }

    @Override
    public void destroy() {
        // The null check makes destroy do nothing when no ad was loaded or destroy already ran;
        // clearing the field drops the reference.
        if (ptgInteractionAd != null) {
            ptgInteractionAd.destroy();
            ptgInteractionAd = null;
        }

    }
}
