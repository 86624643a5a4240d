/*
 * Loads and shows an MG rewarded video for the mediation layer. The MG loader delivers the
 * rewarded ad as an MgMobiInterstitialAd. The listener keeps it, sets status to 1 and reports a
 * cache success, with or without the eCPM depending on bidding type. Show, click, close, video
 * completion and verified rewards are forwarded to the base callbacks. Video errors follow the
 * same cache-or-load split as load errors, and isReady, show and destroy all work on the stored ad
 * and status.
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
import com.lantedex.reward.api.UMTCustomRewardAdapter;

import java.util.Map;

import org.json.JSONObject;

/**
 * AdSource Adapter - UMTCustomRewardAdapter
 * AdSource - MG  Reward
 */
public class MGRewardAdapter extends UMTCustomRewardAdapter {
    private String tag = MGRewardAdapter.class.getSimpleName();
    private MgMobiInterstitialAd mgRewardedAd;
    /**
     * 0 before the first successful load and 1 after. It selects readiness and the failure
     * callback used by both onError and onVideoError.
     */
    private int status;

    @Override
    public void load(Context context, UMTAdConfig requestConfig, UMTAdnServerConfig adnServerConfig) {
        String codeId = adnServerConfig.getAdnSlotId();
        try {
            // Gets the Adn CodeId stored in the Cat configuration
            JSONObject jsonObject = new JSONObject(adnServerConfig.getServerCustomConfig());
            codeId = jsonObject.getString("slot_id");
        } catch (Exception e){}
        DeveloperLog.LogE(tag,"start loadAD slot_id="+codeId);
        MgMobiAD mgMobiAD = new MgMobiAD.Builder().setCodeId(codeId).setView(null).build();
        MgMobiNative mgMobiNative = MgMobiFactory.get().createMgMobiAdNative();
        mgMobiNative.onCreateRewardVideo(context, mgMobiAD, new MgMobiNative.MgMoBiRewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DeveloperLog.LogE(tag,"onError:i="+code+"&s="+message);
                // Once an ad has loaded, an error becomes a cache failure; before that it is a
                // load failure. In both cases the MG code is passed through as a string.
                if (status==1){
                    callAdCacheFail(code+"",message);
                }else {
                    callLoadFail(code+"",message);
                }
            }

            @Override
            public void onRewardVideoCached() {
                DeveloperLog.LogE(tag,"onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(MgMobiInterstitialAd mgMobiInterstitialAd) {
                DeveloperLog.LogE(tag,"onRewardVideoAdLoad");
                status = 1;
                mgRewardedAd = mgMobiInterstitialAd;
                // ecpm stays 0 if getEcpm throws.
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
            public void onADExpose() {

            }

            @Override
            public void onAdShow() {
                DeveloperLog.LogE(tag,"onAdShow");
                 callAdShow();
            }

            @Override
            public void onAdVideoBarClick() { DeveloperLog.LogE(tag,"onAdVideoBarClick");
                callAdClick();
            }

            @Override
            public void onAdClose() { DeveloperLog.LogE(tag,"onAdClose");
                callAdDismiss();
            }

            @Override
            public void onVideoComplete() { DeveloperLog.LogE(tag,"onVideoComplete");
                callVideoComplete();
            }

            @Override
            public void onVideoError() { DeveloperLog.LogE(tag,"onVideoError");
                if (status==1){
                    // Video errors carry no code or message, so fixed strings are sent: "0" after
                    // a load and "1" before one.
                    callAdCacheFail("0","0");
                }else {
                    callLoadFail("1","1");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // Only the verification flag is used; the reward amount and name are not passed
                // on.
                DeveloperLog.LogE(tag,"onRewardVerify");
                // A failed verification (rewardVerify false) earns no reward.
                if (rewardVerify)
                    callRewardVerify();

            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void extendExtra(String extra) {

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

    @Override
    public void destroy() {
        // Releases the MG ad and clears the reference, so later show calls do nothing.
        if (mgRewardedAd != null)
            mgRewardedAd.onDestory();
        mgRewardedAd = null;
    }

    @Override
    public void show(Activity activity) {
        if (mgRewardedAd!=null)
            mgRewardedAd.show(activity);
    }
}
