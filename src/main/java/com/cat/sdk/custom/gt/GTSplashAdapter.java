/*
 * Loads and shows an AdGain splash ad for the mediation layer. load resolves the slot id and app
 * id, turns the fetch timeout into milliseconds, and sizes the request in pixels, defaulting to
 * the full screen. It creates a SplashAd with a listener that maps SDK events to the base adapter
 * callbacks. The status field becomes 1 on caching and only decides whether a later load error is
 * a cache failure or a load failure. Unlike the other adapters here, both show and isReady rely on
 * the SDK's own isReady.
 */
package com.cat.sdk.custom.gt;

import android.content.Context;
import android.view.ViewGroup;

import com.adgain.sdk.AdGainSdk;
import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.AdRequest;
import com.adgain.sdk.api.SplashAd;
import com.adgain.sdk.api.SplashAdListener;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

import org.json.JSONObject;

public class GTSplashAdapter extends UMTCustomSplashAdapter {
    private String     tag = "GTSplashAdapter";
    private SplashAd splashAd;
    private int      status;

    @Override
    public void load(final Context context, UMTAdConfig umtAdConfig, final UMTAdnServerConfig umtAdnServerConfig) {
        String slotId = umtAdnServerConfig.getAdnSlotId();
        String gt_app_id = AdGainSdk.getInstance().getAppId();
        try {
            JSONObject jsonObject = new JSONObject(umtAdnServerConfig.getServerCustomConfig());
            // Parse failure keeps the adn slot id and the SDK app id; the stored app id is read
            // only when slot_id parses.
            slotId = jsonObject.getString("slot_id");

            gt_app_id = SpUtils.getSpString(context, "gt_app_id", gt_app_id);
        } catch (Exception e) {

        }

        // The timeout is given in seconds and converted to milliseconds. For example,
        // fetchAdTimeOut 0 gives 5 and then 5000, and 3 gives 3000.
        int tolerateTime = umtAdConfig.fetchAdTimeOut > 0 ? umtAdConfig.fetchAdTimeOut : 5;
        tolerateTime = tolerateTime * 1000;
        int width = umtAdConfig.width > 0 ? umtAdConfig.width : ScreenUtils.getScreenWidthDip(context);
        // A missing height defaults to the real screen height in dp, so the default request covers
        // the full screen.
        int height = umtAdConfig.height > 0 ? umtAdConfig.height : ScreenUtils.getRealScreenHeightDp(context);
        int dp2PxW = ScreenUtils.dp2px(width);//dp的话需要转换
        int dp2PxH = ScreenUtils.dp2px(height);//dp的话需要转换
        DeveloperLog.LogE(tag, "load width=" + dp2PxW + ",height=" + dp2PxH +
                ",slot_id=" + slotId + ",tolerateTime=" + tolerateTime + ",app_id=" + gt_app_id);
        AdRequest adRequest = new AdRequest.Builder()
                .setAppId(gt_app_id)
                .setCodeId(slotId)
                .setWidth(dp2PxW)
                .setHeight(dp2PxH)
                .build();
        SplashAdListener adListener = new SplashAdListener() {
            @Override
            public void onAdLoadSuccess() {
                DeveloperLog.LogE(tag, "onSplashAdLoadSuccess");
                callAdDataLoadSucc();
            }

            @Override
            public void onAdCacheSuccess() {
                DeveloperLog.LogE(tag, "onAdCacheSuccess");
                // status is set first, so a later load error is reported as a cache failure.
                status = 1;
                int price = 0;
                try {
                    // splashAd is assigned before loadAd runs, so this callback can read the
                    // price. A throwing getBidPrice leaves 0.
                    price = splashAd.getBidPrice();
                } catch (Exception e) {

                }
                // A price is passed only for bidding type 1.
                if (umtAdnServerConfig.getBiddingType() == 1) {
                    callAdCacheSucc(price);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                DeveloperLog.LogE(tag, "onSplashAdLoadFail");
                // After caching, an error is a cache failure with code "0"; otherwise it is a load
                // failure with code "1".
                if (status == 1) {
                    callAdCacheFail("0", "" + adError);
                } else {
                    callLoadFail("1", "" + adError);
                }
            }

            @Override
            public void onSplashAdShow() {
                DeveloperLog.LogE(tag, "onSplashAdShow");
                callAdShow();
            }

            @Override
            public void onSplashAdShowError(AdError adError) {
                DeveloperLog.LogE(tag, "onSplashAdShowError:i=0&i=" + adError);
                callAdShowError("0", "" + adError);
            }

            @Override
            public void onSplashAdClick() {
                DeveloperLog.LogE(tag, "onSplashAdClick");
                callAdClick();
            }

            @Override
            public void onSplashAdClose(boolean skipped) {
                DeveloperLog.LogE(tag, "onSplashAdClose");
                // A close is reported as a dismiss whether or not the ad was skipped.
                callAdDismiss();
            }
        };
        splashAd = new SplashAd(adRequest, adListener, tolerateTime);
        splashAd.loadAd();
    }

    @Override
    public void show(ViewGroup container) {
        DeveloperLog.LogE(tag, "show");
        // Showing happens only when the SDK itself reports the ad ready; otherwise the call does
        // nothing.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.showAd(container);
        }
    }

    @Override
    public AdnReadyStatus isReady() {
        // Readiness comes from the SDK, not from status, so a destroyed or unloaded ad reports
        // ADN_NOT_READY.
        if (splashAd != null && splashAd.isReady()) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }
    @Override
    public void destroy() {
        if (splashAd != null) {
            // Clearing the field makes show and isReady treat the ad as absent afterwards.
            splashAd.destroyAd();
            splashAd = null;
        }
    }

}
