/*
 * Loads and shows an MG interstitial for the mediation layer. load resolves the slot id and starts
 * an MG load. Its listener stores the loaded ad, sets status to 1 and reports a cache success,
 * priced when the server config marks bidding type 1. isReady reads that status, show plays the
 * stored ad on the given activity, and destroy releases it. Show, click and close events from MG
 * go straight to the base callbacks.
 */
package com.cat.sdk.custom.mg;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.mgmobi.main.MgMobiFactory;
import com.mgmobi.main.MgMobiNative;
import com.mgmobi.main.info.MgMobiAD;
import com.mgmobi.main.info.MgMobiInterstitialAd;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.interstitial.api.UMTCustomInterstitialAdapter;

import org.json.JSONObject;

/**
 * AdSource Adapter - UMTCustomInterstitialAdapter
 * AdSource - MG Interstitial
 */
public class MGInterstitialAdapter extends UMTCustomInterstitialAdapter {
    private MgMobiInterstitialAd mgInterstitialAd;
    private String tag = MGInterstitialAdapter.class.getSimpleName();
    /**
     * Stays 0 until an ad loads, then becomes 1. It decides readiness and whether a later error
     * counts as a cache failure or a load failure.
     */
    private int status;
    /**
     * load
     */
    @Override
    public void load(final Context context ,UMTAdConfig requestConfig , UMTAdnServerConfig adnServerConfig) {
        String codeId = adnServerConfig.getAdnSlotId();
        try {
            // Gets the Adn CodeId stored in the Cat configuration
            JSONObject jsonObject = new JSONObject(adnServerConfig.getServerCustomConfig());
            codeId = jsonObject.getString("slot_id");
        } catch (Exception e){}
        DeveloperLog.LogE(tag,"start loadAD slot_id="+codeId);
        MgMobiAD mgMobiAD = new MgMobiAD.Builder().setView(null).setCodeId(codeId).build();
        MgMobiNative mgMobiNative = MgMobiFactory.get().createMgMobiAdNative();
        mgMobiNative.onCreateInterstitial(context, mgMobiAD, new MgMobiNative.MgMobiInterstitialADListener() {
            @Override
            public void onAdError(String message) {
                DeveloperLog.LogE(tag,"onAdLoadFailure:i="+0+"&s="+message);
                // An error after a successful load is reported as a cache failure with code "0";
                // one before it is a load failure with code "1".
                if (status==1){
                    callAdCacheFail("0",message);
                }else {
                    callLoadFail("1",message);
                }

            }

            @Override
            public void onInterstitialCached() { DeveloperLog.LogE(tag,"onInterstitialCached");
            }

            @Override
            public void onInterstitialADLoad(MgMobiInterstitialAd mgMobiInterstitialAd) {
                DeveloperLog.LogE(tag,"onInterstitialADLoad");
                status = 1;
                mgInterstitialAd = mgMobiInterstitialAd;
                // If getEcpm throws, ecpm stays 0, so a bidding slot then reports a price of 0.
                int ecpm = 0;
                try {
                    ecpm = mgMobiInterstitialAd.getEcpm();
                }catch (Exception e){}
                //Bidding type
                if (adnServerConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onAdShow() {
                DeveloperLog.LogE(tag,"onAdShow");
                callAdShow();
            }

            @Override
            public void onADClosed() { DeveloperLog.LogE(tag,"onADClosed");
                callAdDismiss();
            }

            @Override
            public void onADClicked() { DeveloperLog.LogE(tag,"onADClicked");
                callAdClick();
            }
        });
    }

    /**
     * Can the ad be displayed
     */
    @Override
    public AdnReadyStatus isReady() {
        if (status == 1){
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }


    /**
     * show
     * @param act
     */
    @Override
    public void show(Activity act) {
        DeveloperLog.LogE(tag,"show");
        // Calling show before a load succeeds does nothing.
        if (mgInterstitialAd!=null)
            mgInterstitialAd.show(act);
    }

    /**
     * destroy
     */
    @Override
    public void destroy() {
        // onDestory releases the MG ad before the reference is cleared, so show after destroy does
        // nothing.
        if (mgInterstitialAd != null)
            mgInterstitialAd.onDestory();
        mgInterstitialAd = null;
    }
}
