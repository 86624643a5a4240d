/*
 * Wraps the PTG SDK's interstitial (interaction express) ad behind the UMT custom interstitial
 * adapter contract. load builds an AdSlot from the server-config slot id and requests an ad. On
 * success it stores the ad, reports its material, attaches the interaction listener, and reports a
 * cache success with a price. show displays the stored ad and sets status 5, which the
 * render-error callback checks to choose between a show error and a cache failure. isReady, show
 * and destroy all act on the same stored ad field, so before a successful load they report
 * not-ready or do nothing.
 */
package com.lantedex.network.fancy;

import android.app.Activity;
import android.content.Context;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.NativeAdvertData;
import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

public class FancyInterstitialAdapter extends UMTCustomInterstitialAdapter {
    public static final String TAG = "FancyInterstitialAdapter";
    private PtgInteractionAd interstitialAd;
    private UMTAdConfig mUMTAdConfig;

    @Override
    public void load(final Context context, UMTAdConfig adConfig, final UMTAdnServerConfig customConfig) {
        // Kept in a field because the click callback, registered later, reads interCloseAfterClick
        // from this config.
        mUMTAdConfig = adConfig;

        AdSlot slot = new AdSlot.Builder()
                .setPtgSlotId(customConfig.getAdnSlotId())
                .build();

        // The SDK gets the application context rather than the passed one, so the pending request
        // holds only the app-wide context.
        PtgAdSdk.get().loadInteractionExpressAd(context.getApplicationContext(), slot, new PtgAdNative.InteractionExpressAdListener() {
            @Override
            public void onInteractionAdLoad(PtgInteractionAd ptgInteractionAd) {
                showLoge(TAG, "onInteractionAdLoad:");
                // 3: ad loaded
                status = 3;

                interstitialAd = ptgInteractionAd;
                // A null ad skips material reporting, and setInteractionListener also returns
                // early on null, but cache success is still reported below.
                if (interstitialAd != null) {
                    NativeAdvertData object = interstitialAd.getAdvertData();
                    reportMaterial(FancyMaterialUtils.createMaterialInfo(object));
                }

                setInteractionListener();
                // Price is worked out before success is reported, and it is 0 unless the server
                // config asks for client-side bidding.
                int price = handlePrice(customConfig, ptgInteractionAd);
                callAdCacheSucc(price);
            }

            @Override
            public void onError(AdError error) {
                showLoge(TAG, "onError:code:" + error.getErrorCode() + "   msg:" + error.getMessage());
                callLoadFail(String.valueOf(error.getErrorCode()), error.getMessage());
            }
        });
    }


    @Override
    public AdnReadyStatus isReady() {
        if (null == interstitialAd) return AdnReadyStatus.ADN_NOT_READY;
        if (interstitialAd.isReady()) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    @Override
    public void show(Activity activity) {
        showLog(TAG, "show");
        // Returning here leaves status unchanged, so a later render error is still reported as a
        // cache failure.
        if (activity == null || interstitialAd == null) {
            return;
        }
        // 5: ad is being shown
        status = 5;
        interstitialAd.showInteractionAd(activity);
    }

    private void setInteractionListener() {
        if (interstitialAd == null) return;
        // The callbacks read the interstitialAd field when they fire, not a captured copy, so they
        // see whatever ad the field holds at that time.
        interstitialAd.setAdInteractionListener(new PtgInteractionAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                showLog(TAG, "onAdClicked");

                callAdClick();
                // With interCloseAfterClick set, the click is reported first and the ad is then
                // closed by the adapter itself.
                if (mUMTAdConfig != null && mUMTAdConfig.interCloseAfterClick) {
                    interstitialAd.closureInterstitialAd();
                }
            }

            @Override
            public void onAdShow() {
                showLog(TAG, "onAdShow");
                callAdShow();
            }

            @Override
            public void onAdDismiss() {
                showLog(TAG, "onAdDismiss");
                callAdDismiss();
            }

            @Override
            public void onRenderError(AdError error) {
                showLoge(TAG, "onRenderError:code:" + error.getErrorCode() + "   msg:" + error.getMessage());
                // status becomes 5 only in show, so a render error before show counts as a cache
                // failure and one after it counts as a show error.
                if (status == 5) {
                    callAdShowError(String.valueOf(error.getErrorCode()), error.getMessage());
                }else{
                    callAdCacheFail(String.valueOf(error.getErrorCode()), error.getMessage());
                }
            }
        });
    }


    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        if (interstitialAd != null) {
            // The listener is detached before destroy so the adapter's callbacks are no longer
            // wired to the destroyed ad.
            interstitialAd.setAdInteractionListener(null);
            interstitialAd.destroy();
        }
    }

    /**
     * Returns the ad's eCPM cast to int when bidding type is 1, otherwise 0; any fractional part
     * is dropped (12.9 becomes 12), and anything thrown while reading it is logged and also yields
     * 0.
     */
    private int handlePrice(UMTAdnServerConfig customConfig, PtgInteractionAd interstitialAd) {
        try {
            // 1: client-side bidding
            if (customConfig.getBiddingType() == 1) {

                int price = (int) interstitialAd.getEcpm();
                showLog(TAG, "price:" + price);
                return price;

            }
        } catch (Throwable e) {
            showException(e);
        }
        return 0;
    }


}
