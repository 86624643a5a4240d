/*
 * Connects a WMAdSplashad splash ad to the UMTCustomSplashAdapter lifecycle. load builds an ad
 * slot from the mediation and ad configs and starts the request. The listener maps the ad's
 * callbacks onto the base class's call methods. show, isReady and destroy then act on the stored
 * ad object. The status field is set by the load callback and read by isReady and onNoAd, and show
 * only has effect after load has created the ad object.
 */
package com.cat.sdk.custom.wm;

import android.content.Context;
import android.view.ViewGroup;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;
import com.wangmai.appsdkdex.ads.WMAdSplashad;
import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;

import org.json.JSONObject;

public class WMSplashAdapter extends UMTCustomSplashAdapter {
    private String tag = WMSplashAdapter.class.getSimpleName();
    private WMAdSplashad wmAdSplashad;

    private int status;//0:没有拉取到广告 1:拉取到广告

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig mediationConfig) {
        // The mediation slot id is the fallback: a slot_id string in the server custom config
        // overrides it, and a parse failure or missing key keeps the fallback.
        String slot_id = mediationConfig.getAdnSlotId();
        try {
            JSONObject jb = new JSONObject(mediationConfig.getServerCustomConfig());
            slot_id = jb.getString("slot_id");
        } catch (Exception e) {
        }
        // The timeout is in seconds, defaulting to 5 when unset or non-positive, then converted to
        // milliseconds, so 3 becomes 3000; here it only appears in the log line.
        int tolerateTime = adConfig.fetchAdTimeOut > 0 ? adConfig.fetchAdTimeOut : 5;
        tolerateTime = tolerateTime * 1000;
        // Width and height come from the config in dp, or from the screen size in dp when zero or
        // negative, and are converted to pixels for the slot.
        int width = adConfig.width > 0 ? adConfig.width : ScreenUtils.getScreenWidthDip(context);
        width = ScreenUtils.dp2px(width);
        int height = adConfig.height > 0 ? adConfig.height : ScreenUtils.getRealScreenHeightDp(context);
        height = ScreenUtils.dp2px(height);
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slot_id + ",tolerateTime=" + tolerateTime);

        WMAdSlot adSlot = new WMAdSlot.Builder().setSlotId(slot_id).setAdSize(width, height).builder();
        wmAdSplashad = new WMAdSplashad();
        wmAdSplashad.load(adSlot, new XAdSplashListener() {
            @Override
            public void onAdLoad() {
                DeveloperLog.LogE(tag, "onAdLoad");
                // Marks the ad as loaded, so isReady reports ready and a later onNoAd is reported
                // as a cache failure instead of a load failure.
                status = 1;
                // If reading the eCPM throws, the price stays 0; the price is only passed on when
                // the bidding type is 1.
                int ecpm = 0;
                try {
                    ecpm = wmAdSplashad.getECPM();
                } catch (Exception e) {

                }
                if (mediationConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onAdRequest() {
            }

            @Override
            public void onExposure() {
                DeveloperLog.LogE(tag, "onExposure");
                callAdShow();
            }

            @Override
            public void onNoAd(String msg) {
                DeveloperLog.LogE(tag, "onNoAd:error=" + msg);
                if (status == 1) {
                    callAdCacheFail("0", "" + msg);
                } else {
                    callLoadFail("1", "" + msg);
                }
            }

            @Override
            public void onAdDismissed() {
                DeveloperLog.LogE(tag, "onAdDismissed");
                callAdDismiss();
            }

            @Override
            public void onAdZoomOut() {
                DeveloperLog.LogE(tag, "onAdZoomOut");
            }

            @Override
            public void onAdZoomOutClick() {
                DeveloperLog.LogE(tag, "onAdZoomOutClick");
                callAdClick();
            }

            @Override
            public void onAdZoomOutDismissed() {
                DeveloperLog.LogE(tag, "onAdZoomOutDismissed");
            }

            @Override
            public void onClick() {
                DeveloperLog.LogE(tag, "onAdZoomOutDismissed");
                callAdClick();
            }
        });

    }

    @Override
    public void show(ViewGroup container) {
        DeveloperLog.LogE(tag, "show");
        // Does nothing if load was never called or destroy has already run.
        if (wmAdSplashad != null) {
            wmAdSplashad.show(container);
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
        // Releases the ad and drops the reference so a later show does nothing; status is not
        // reset, so isReady keeps returning its last value.
        if (wmAdSplashad != null) {
            wmAdSplashad.destroy();
            wmAdSplashad = null;
        }
    }

}
