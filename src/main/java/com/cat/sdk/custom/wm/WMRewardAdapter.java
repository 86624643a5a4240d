/*
 * Wraps a WMAdRewardVideo for the UMTCustomRewardAdapter contract, with the same load, status and
 * bidding flow as the interstitial adapter. load resolves the slot id and starts the request. The
 * listener sets status to 1 on load, reports the price for bidding type 1, and forwards playback
 * completion, reward, play errors, exposure, click and close to the base class. isReady reads
 * status, and show and destroy use the video object that load creates.
 */
package com.cat.sdk.custom.wm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.reward.api.UMTCustomRewardAdapter;
import com.wangmai.appsdkdex.ads.WMAdRewardVideo;
import com.wangmai.common.Ilistener.XAdRewardVideoListener;
import com.wangmai.common.bean.WMAdSlot;

import org.json.JSONObject;

public class WMRewardAdapter extends UMTCustomRewardAdapter {

    private WMAdRewardVideo wmAdRewardVideo;
    private String tag = WMRewardAdapter.class.getSimpleName();

    /**
     * Set to 1 by onAdLoad and never reset in this class; it drives isReady and decides how onNoAd
     * reports.
     */
    private int status = 0;

    @Override
    public void load(Context context, UMTAdConfig config, final UMTAdnServerConfig customConfig) {
        // The slot_id key in the server JSON overrides the platform slot id when the JSON parses.
        String slotId = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slotId = jsonObject.getString("slot_id");
        } catch (Exception e) {

        }
        DeveloperLog.LogE(tag, "load slot_id=" + slotId);
        WMAdSlot slot = new WMAdSlot.Builder().setSlotId(slotId).builder();
        wmAdRewardVideo = new WMAdRewardVideo(slot, new XAdRewardVideoListener() {

            @Override
            public void onAdLoad() {
                DeveloperLog.LogE(tag, "onAdLoad");
                status = 1;
                // A failing getECPM leaves the price at 0 instead of stopping the cache callback.
                int ecpm = 0;
                try {
                    ecpm = wmAdRewardVideo.getECPM();
                } catch (Exception e) {

                }
                // Bidding type 1 attaches the eCPM; other types report success without a price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onVideoComplete() {
                DeveloperLog.LogE(tag, "onVideoComplete");
                callVideoComplete();
            }

            @Override
            public void onRewarded(boolean rewarded, Bundle bundle) {
                DeveloperLog.LogE(tag, "onRewarded");
                // The reward is reported only when the flag says it was earned; the bundle is not
                // read.
                if (rewarded) {
                    callRewardVerify();
                }
            }

            @Override
            public void onVideoError(String msg) {
                DeveloperLog.LogE(tag, "onVideoError");
                // The SDK's message is used as both the error code and the message.
                callVideoPlayError(msg, msg);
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
                // Once loaded, a later no-ad event counts as a cache failure with code 0; before
                // that, it is a load failure with code 1.
                if (status == 1) {
                    callAdCacheFail("" + 0, "" + msg);
                } else {
                    callLoadFail("" + 1, "" + msg);
                }
            }
        });
        wmAdRewardVideo.load();
    }

    @Override
    public void destroy() {
        if( wmAdRewardVideo !=null){
            wmAdRewardVideo.destroy();
            // Nulled so that a second destroy call is skipped.
            wmAdRewardVideo =null;
        }
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        wmAdRewardVideo.show(activity);
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }
}
