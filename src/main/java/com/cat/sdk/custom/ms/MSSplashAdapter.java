/*
 * Bridges the imported splash ad SDK into the mediation base class. load builds an ad slot from
 * server and local config and starts a SplashAdLoader. Its listener turns SDK events into the base
 * class's call* reports. The ready ad arrives later in onAdReady, which stores it in adSplashAd
 * and sets status to 1. isReady and show depend on that step, so show has to follow a ready
 * report. destroy releases the loader and drops the ad reference.
 */
package com.cat.sdk.custom.ms;

import android.content.Context;
import android.view.ViewGroup;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdEventListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

import org.json.JSONObject;

public class MSSplashAdapter extends UMTCustomSplashAdapter {
    private String tag = "MSSplashAdapter";
    /**
     * 0 until onAdReady fires, then 1. It decides between cache-failure and load-failure reporting
     * and drives isReady; nothing here sets it back to 0.
     */
    private int status;
    private ISplashAd adSplashAd;
    private SplashAdLoader adSplashAdLoader;

    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        // The server JSON "slot_id" key wins. If that config is absent, not JSON, or lacks the
        // key, the exception is swallowed and the adn slot id stays.
        String slot_id = customConfig.getAdnSlotId();
        try {
            slot_id = new JSONObject(customConfig.getServerCustomConfig()).getString("slot_id");
        } catch (Exception e) {
        }
        // Seconds become milliseconds for the loader: fetchAdTimeOut 3 gives 3000, while 0 or a
        // negative value falls back to 5 and gives 5000.
        int outTime = config.fetchAdTimeOut > 0 ? config.fetchAdTimeOut : 5;
        outTime *= 1000;

        // A non-positive size falls back to the screen width and real screen height in dp. Both
        // are then run through dp2px before going into the slot.
        int width = config.width > 0 ? config.width : ScreenUtils.getScreenWidthDip(context);
        width = ScreenUtils.dp2px(width);
        int height = config.height > 0 ? config.height : ScreenUtils.getRealScreenHeightDp(context);
        height = ScreenUtils.dp2px(height);
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slot_id + ",tolerateTime=" + outTime);

        // One ad is requested per load.
        MsAdSlot adSlot = new MsAdSlot.Builder()
                .setPid(slot_id)
                .setFetchCount(1)
                .setWidth(width)
                .setHeight(height)
                .build();

        SplashAdEventListener splashADListener = new SplashAdEventListener() {

            @Override
            public void onAdError(AdErrorInfo adErrorInfo) {
                DeveloperLog.LogE(tag, "onAdError:i=0&error=" + adErrorInfo.getMessage());
                // An error after onAdReady is reported as a cache failure with code "0", and one
                // before it as a load failure with code "1". The error's string form is the
                // message.
                if (status == 1) {
                    callAdCacheFail("" + 0, adErrorInfo + "");
                } else {
                    callLoadFail("" + 1, adErrorInfo + "");
                }
            }

            @Override
            public void onAdReady(ISplashAd iSplashAd) {
                DeveloperLog.LogE(tag, "onAdReady");
                adSplashAd = iSplashAd;
                status = 1;
                // ecpm stays 0 unless the SDK value is an integer string. "35" gives 35, while
                // "3.5" or null throws and is ignored.
                int ecpm = 0;
                try {
                    ecpm = Integer.parseInt(iSplashAd.getData().getEcpm());
                } catch (Exception e) {
                }
                // Bidding type 1 passes the price with the cache success; any other type reports
                // success without a price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
                // Click, exposure and close listeners are attached only once the ad is ready. They
                // map to the click, show and dismiss reports.
                iSplashAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        DeveloperLog.LogE(tag, "onAdClicked");
                        callAdClick();
                    }

                    @Override
                    public void onAdExposure() {
                        DeveloperLog.LogE(tag, "onAdExposure");
                        callAdShow();
                    }

                    @Override
                    public void onAdClosed() {
                        DeveloperLog.LogE(tag, "onAdClosed");
                        callAdDismiss();
                    }
                });
            }

            // Skip and countdown end are only logged; dismissal is reported from onAdClosed.
            @Override
            public void onAdSkip(ISplashAd iSplashAd) {
                DeveloperLog.LogE(tag, "onAdSkip");
            }

            @Override
            public void onAdTimeOver(ISplashAd iSplashAd) {
                DeveloperLog.LogE(tag, "onAdTimeOver");
            }
        };

        adSplashAdLoader = new SplashAdLoader(context, adSlot, splashADListener, outTime);
        adSplashAdLoader.loadAd();
    }

    @Override
    public void show(ViewGroup viewGroup) {
        DeveloperLog.LogE(tag, "show");
        // Relies on onAdReady having stored the ad first.
        adSplashAd.showAd(viewGroup);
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
    public void destroy() {
        // The ad object is just dropped. The loader is destroyed and cleared, so a repeated
        // destroy does nothing.
        if (adSplashAd != null) {
            adSplashAd = null;
        }
        if (adSplashAdLoader != null) {
            adSplashAdLoader.destroy();
            adSplashAdLoader = null;
        }
    }

}
