/*
 * Loads an interstitial ad through UMTSDK and either shows it as soon as it loads or keeps it
 * until show() is called, depending on ADMParams.getShow(). The constructor remaps the slot id.
 * loadAD builds a config from only the slot id and timeout, without any size. The load callback
 * stores the ad in interstitialAd, which show and destroy then use. A successful load reports a
 * scaled eCPM, and show and load errors both go to onADLoadedFail with different types.
 */
package com.cat.sdk.ad;

import android.app.Activity;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.UMTSDK;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTInterstitialAd;
import com.lantedex.api.bean.UMTInterstitialAdListener;

public class ADInteractionAd {

    private Activity mActivity;
    private String tag = "ADInteractionAd";
    /**
     * Null until onAdLoaded stores the loaded ad; show and destroy skip their work while it is
     * null.
     */
    private UMTInterstitialAd interstitialAd;
    private String slot_id;
    private ADInteractionAdListener listener;
    private ADMParams admParams;

    public ADInteractionAd(Activity activity, ADMParams admParams, ADInteractionAdListener listener) {
        this.admParams = admParams;
        this.mActivity = activity;
        this.listener = listener;
        // admParams.getSlotId() must not be null, because initSlotId calls equals on it.
        slot_id = initSlotId(admParams.getSlotId());
    }

    public void loadAD() {
        DeveloperLog.LogE(tag, "loadAD slot_id = " + slot_id);
        UMTAdConfig umtAdConfig = new UMTAdConfig.Builder()
                .setSlotId(slot_id)
                .fetchAdTimeOut(admParams.getFetchAdTimeOut())
                .build();
        UMTInterstitialAdListener interstitialAdListener = new UMTInterstitialAdListener() {
            @Override
            public void onAdLoaded(UMTInterstitialAd interstitialAd) {
                DeveloperLog.LogE(tag, "onAdLoaded");
                // The outer field must be named explicitly, because the callback parameter has the
                // same name and would otherwise hide it.
                ADInteractionAd.this.interstitialAd = interstitialAd;
                String msg = "";
                try {
                    // Same scaling as the banner: an eCPM of 150 at rate 120 gives 180, and msg
                    // stays empty if the lookup throws.
                    long ecpm = interstitialAd.getAdnInfo().getEcpm();
                    ecpm = ecpm * SpUtils.getSpInt(mActivity, "rate", 100) / 100;
                    msg = ecpm + "";
                } catch (Exception e) {
                }
                DeveloperLog.LogE(tag, "onAdLoaded msg=" + msg);
                listener.onADLoadSuccess(msg);

                // With show 0 the ad appears immediately after the load; with 1 it waits for
                // show(); with any other value neither path shows it.
                if (admParams.getShow() == 0) {
                    ADInteractionAd.this.interstitialAd.show(mActivity);
                }

            }

            @Override
            public void onAdShow(UMTInterstitialAd interstitialAd) {
                DeveloperLog.LogE(tag, "onAdShow");
                listener.onADShow();
            }

            @Override
            public void onAdClick(UMTInterstitialAd interstitialAd) {
                DeveloperLog.LogE(tag, "onAdClick");
                listener.onADClick();
            }

            @Override
            public void onAdDismiss(UMTInterstitialAd interstitialAd) {
                DeveloperLog.LogE(tag, "onAdDismiss");
                listener.onADClose();
            }

            @Override
            public void onShowError(UMTErrorInfo errorInfo) {
                // Error types here are 0 for a show error and 1 for a load error, while ADBannerAd
                // reports a load error as 0.
                DeveloperLog.LogE(tag, "onShowError:i=0&s=" + errorInfo);
                listener.onADLoadedFail(0, errorInfo + "");
            }

            @Override
            public void onError(UMTErrorInfo errorInfo) {
                DeveloperLog.LogE(tag, "onShowError:i=1&s=" + errorInfo);
                listener.onADLoadedFail(1, errorInfo + "");
            }

        };
        UMTSDK.createAdLoader().loadInterstitialAd(mActivity, umtAdConfig, interstitialAdListener);
    }

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * This only shows the ad when show is 1 and an ad has loaded; otherwise it just logs. The
     * activity passed here may differ from the one used to load.
     */
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        if (admParams.getShow() == 1) {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        }
    }

    /**
     * Swaps twelve specific incoming ids for replacement ids and returns any other id unchanged.
     */
    private String initSlotId(String oldId) {
        String slotId = oldId;
        if (oldId.equals("15031870")) {
            slotId = "1000267";
        } else if (oldId.equals("15021259")) {
            slotId = "1000274";
        } else if (oldId.equals("15032377")) {
            slotId = "1000263";
        } else if (oldId.equals("15032382")) {
            slotId = "1000277";
        } else if (oldId.equals("15001137")) {
            slotId = "1000255";
        } else if (oldId.equals("15031239")) {
            slotId = "1000278";
        } else if (oldId.equals("15001152")) {
            slotId = "1000259";
        } else if (oldId.equals("15001222")) {
            slotId = "1000279";
        } else if (oldId.equals("15001142")) {
            slotId = "1000247";
        } else if (oldId.equals("15031363")) {
            slotId = "1000235";
        } else if (oldId.equals("15031593")) {
            slotId = "1000239";
        } else if (oldId.equals("15031331")) {
            slotId = "1000243";
        }
        return slotId;
    }

    public interface ADInteractionAdListener {
        public void onADLoadedFail(int requestType,String msg);

        public void onADLoadSuccess(String msg);

        public void onADLoadStart();

        public void onADShow();

        public void onADClick();

        public void onADClose();

    }
}
