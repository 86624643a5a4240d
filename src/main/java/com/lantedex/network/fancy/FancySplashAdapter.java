/*
 * Wraps the PTG SDK's splash ad behind the UMT custom splash adapter contract, and reports success
 * in two stages. onSplashAdLoad stores the ad, registers the interaction listener and reports a
 * data-load success. Registering the listener also triggers preload, and the render-success
 * callback then reports material and a cache success. Errors and timeouts during loading become
 * load failures. Render errors are split on status 5, which show sets. Skip and countdown end both
 * dismiss the ad but record different dismiss types.
 */
package com.lantedex.network.fancy;

import android.content.Context;
import android.view.ViewGroup;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.model.PtgAdLoadType;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

public class FancySplashAdapter extends UMTCustomSplashAdapter {

    private static final String TAG = "FancySplashAdapter";

    private PtgSplashAd splashAd;

    @Override
    public void load(Context context, UMTAdConfig adConfig, final UMTAdnServerConfig customConfig) {
        // customConfig is read without a null check here and below, so a null server config fails
        // before any request is made.
        showLog(TAG, "load ad config:" + customConfig.getAdnSlotId());

        // The express view size comes from adConfig's width and height, which the SDK takes in dp,
        // and the load type is PRELOAD, so rendering waits for the preload call.
        AdSlot slot = new AdSlot.Builder()
                .setPtgSlotId(customConfig.getAdnSlotId())
                .setExpressViewAcceptedDpSize(adConfig.width, adConfig.height)
                .setAdLoadType(PtgAdLoadType.PRELOAD)
                .build();
        PtgAdSdk.get().loadSplashAd(context.getApplicationContext(), slot, new PtgAdNative.SplashAdListener() {


            @Override
            public void onError(AdError error) {
                showLoge(TAG, "onError:code:" + error.getErrorCode() + "   msg:" + error.getMessage());
                callLoadFail(String.valueOf(error.getErrorCode()), error.getMessage());
            }

            @Override
            public void onTimeout() {
                showLoge(TAG, "onTimeout: ");
                // A timeout carries no SDK error, so it is reported with the generic ADN_LOAD_FAIL
                // code and message.
                callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
            }

            @Override
            public void onSplashAdLoad(PtgSplashAd ad) {
                showLog(TAG, "onSplashAdLoad");

                // Any exception while storing the ad, registering the listener or pricing becomes
                // a load failure that carries the exception's message.
                try {

                    splashAd = ad;
                    setSplashInteractionListener(customConfig, splashAd);

                    int price = handlePrice(customConfig, ad);
                    // This only reports that ad data arrived; cache success comes later from
                    // onRenderSuccess, with the price worked out again there.
                    callAdDataLoadSucc(price);

                } catch (Exception exception) {
                    callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), exception.getMessage());
                }
            }

        });


    }

    private void setSplashInteractionListener(final UMTAdnServerConfig customConfig, final PtgSplashAd splashAd) {
        splashAd.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                showLog(TAG, "onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdShow() {
                showLog(TAG, "onAdShow");
                callAdShow();
            }

            @Override
            public void onAdSkip() {
                showLog(TAG, "onAdSkip:");
                // 2: dismissed by skip
                setDismissType(2);
                callAdDismiss();
            }

            @Override
            public void onAdTimeOver() {
                showLog(TAG, "onAdTimeOver:");
                // 1: dismissed after countdown finished
                setDismissType(1);
                callAdDismiss();
            }


            @Override
            public void onRenderSuccess() {
                showLog(TAG, "onRenderSuccess:");

                // Material is reported only once rendering succeeds, and a render error skips it.
                int price = handlePrice(customConfig, splashAd);
                reportMaterial(FancyMaterialUtils.createMaterialInfo(splashAd.getAdvertData()));
                callAdCacheSucc(price);
            }

            @Override
            public void onRenderError(AdError error) {
                showLoge(TAG, "onRenderError:code:" + error.getErrorCode() + "   msg:" + error.getMessage());
                // After show has set status 5, a render error counts as a show error; before that
                // it is reported as a cache failure.
                if (status == 5) {
                    callAdShowError(String.valueOf(error.getErrorCode()), error.getMessage());
                }else{
                    callAdCacheFail(String.valueOf(error.getErrorCode()), error.getMessage());
                }
            }

        });
        // preload runs only after the listener is set, so the render success or error it leads to
        // reaches the callbacks above.
        splashAd.preload();
    }

    @Override
    public void show(ViewGroup container) {
        showLog(TAG, "---prepare show");
        // With no ad or no container nothing happens and status keeps its earlier value.
        if (splashAd != null && container != null) {
            // 5: ad is being shown
            status = 5;
            splashAd.showSplashAd(container);
        }
    }


    @Override
    public AdnReadyStatus isReady() {
        showLog(TAG, "isReady");
        if (null != splashAd && splashAd.isReady()) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }


    }


    @Override
    public void destroy() {
        showLog(TAG, "destroy");
        if (splashAd != null) {
            // The listener is detached before destroy so the adapter's callbacks are no longer
            // wired to the destroyed ad.
            splashAd.setSplashInteractionListener(null);
            splashAd.destroy();
        }
    }

    /**
     * Returns the ad's eCPM cast to int when bidding type is 1, otherwise 0; any fractional part
     * is dropped (5.7 becomes 5), and anything thrown is logged and also yields 0.
     */
    private int handlePrice(UMTAdnServerConfig customConfig, PtgSplashAd splashAd) {
        try {
            // 1: client-side bidding
            if (customConfig.getBiddingType() == 1) {

                int price = (int) splashAd.getEcpm();
                showLog(TAG, "price:" + price);
                return price;

            }
        } catch (Throwable e) {
            showException(e);
        }
        return 0;
    }
}
