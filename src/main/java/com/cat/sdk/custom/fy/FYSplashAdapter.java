/*
 * Adapts a third-party splash ad SDK to the mediation framework's custom splash adapter. load
 * resolves the slot id and an express view size in dp, then requests a splash ad. On success it
 * stores the ad, sets status to 1 and reports a cache success, with or without a price; timeouts
 * and errors are reported as failures. show checks that the stored ad is ready, attaches the
 * interaction listener and renders the ad into the given container. Skipping and the countdown
 * ending both map to dismiss.
 */
package com.cat.sdk.custom.fy;

import android.content.Context;
import android.view.ViewGroup;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

import org.json.JSONObject;

public class FYSplashAdapter extends UMTCustomSplashAdapter {

    String tag = "FYSplashAdapter";

    @Override
    public void load(Context context, UMTAdConfig extraConfig, UMTAdnServerConfig customConfig) {
        // A "slot_id" in the server's custom JSON replaces this value; parse errors leave it in
        // place.
        String slot_id = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }

        // The timeout is in seconds and defaults to 5 when the config gives zero or less, then
        // converts to milliseconds: 0 becomes 5000 and 3 becomes 3000.
        int timeout = extraConfig.fetchAdTimeOut > 0 ? extraConfig.fetchAdTimeOut : 5;
        timeout = timeout * 1000;
        // Width and height each come from the framework config when positive, otherwise from the
        // screen size in dp. For example, width 360 with height 0 uses 360 and the real screen
        // height.
        int width;
        if (extraConfig.width > 0) {
            width = extraConfig.width;
        } else {
            width = ScreenUtils.getScreenWidthDip(context);
        }
        int height;
        if (extraConfig.height > 0) {
            height = extraConfig.height;
        } else {
            height = ScreenUtils.getRealScreenHeightDp(context);
        }
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slot_id+",tolerateTime="+timeout);
        // The resolved dp size is set as the accepted express view size.
        AdSlot.Builder builder = new AdSlot.Builder().setPtgSlotId(slot_id);

        //设置广告尺寸
        AdSlot adSlot = builder
                .setExpressViewAcceptedDpSize(width, height)
                .build();

        PtgAdSdk.get().loadSplashAd(context, adSlot, new PtgAdNative.SplashAdListener() {
            @Override
            public void onTimeout() {
                DeveloperLog.LogE(tag, "onTimeout");
                // An SDK timeout is reported as a load failure with code "1", whatever the status.
                callLoadFail(1 + "", "timeout");
            }

            @Override
            public void onError(AdError adError) {
                DeveloperLog.LogE(tag, "onAdError:i=" + 0 + "&error=" + adError.getMessage());
                // The SDK's own error code is not forwarded: "0" is used after a load and "1"
                // before.
                if (status == 1) {
                    callAdCacheFail(0 + "", adError.getMessage());
                } else {
                    callLoadFail(1 + "", adError.getMessage());
                }
            }

            @Override
            public void onSplashAdLoad(PtgSplashAd ptgSplashAd) {
                splashAd = ptgSplashAd;
                DeveloperLog.LogE(tag, "onSplashAdLoad");

                // Status 1 makes isReady report ready and sends later errors to the cache-failure
                // path.
                status = 1;
                long price = 0;
                try {
                    price = splashAd.getEcpm();
                } catch (Exception e) {
                }

                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }
            }
        });

    }

    @Override
    public void show(ViewGroup viewGroup) {
        DeveloperLog.LogE(tag, "show");
        // When no ad is stored or the SDK reports it not ready, nothing is rendered and no
        // listener is attached.
        if (splashAd != null && splashAd.isReady()) {

            setEventListener();
            splashAd.showSplashAd(viewGroup);
        }
    }

    /**
     * Holds the splash ad from the load callback; null before a load and after destroy.
     */
    private PtgSplashAd splashAd;

    private void setEventListener() {
        splashAd.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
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
            public void onAdSkip() {
                DeveloperLog.LogE(tag, "onAdSkip");
                callAdDismiss();
            }

            @Override
            public void onAdTimeOver() {
                DeveloperLog.LogE(tag, "onAdTimeOver");
                callAdDismiss();
            }

            // Render success is only logged; the show event comes from onAdShow.
            @Override
            public void onRenderSuccess() {
                DeveloperLog.LogE(tag, "onRenderSuccess");
            }

            @Override
            public void onRenderError(AdError adError) {
                DeveloperLog.LogE(tag, "onRenderError");
                // A render failure is reported as a show error with code "0" and the SDK's
                // message.
                callAdShowError(0 + "", adError.getMessage());
            }
        });
    }

    /**
     * 0 until the splash loads, then 1.
     */
    private int status;

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    @Override
    public void destroy() {
        // Does nothing when no ad is held; clearing the field drops the reference.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }
}
