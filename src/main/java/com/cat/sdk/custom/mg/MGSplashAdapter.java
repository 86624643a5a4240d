/*
 * Loads an MG splash ad and places its view into a container supplied by the mediation layer. load
 * resolves the slot id and size and keeps the Activity and the MG loader. Its listener stores the
 * loaded ad, sets status to 1 and reports a cache success, priced when the bidding type is 1. show
 * replaces the container's contents with the MG splash view and only then registers the screen
 * listener that forwards show, click and dismiss events. A render failure reported during loading
 * becomes a show error.
 */
package com.cat.sdk.custom.mg;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.mgmobi.main.MgMobiFactory;
import com.mgmobi.main.MgMobiNative;
import com.mgmobi.main.info.MgMobiAD;
import com.mgmobi.main.info.MgMobiSplashAd;
import com.mgmobi.main.showback.SplashScreenListener;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;

import org.json.JSONObject;

/**
 * AdSource Adapter - UMTCustomSplashAdapter
 * AdSource - MG splash
 */
public class MGSplashAdapter extends UMTCustomSplashAdapter {
    private String tag = MGSplashAdapter.class.getSimpleName();
    private MgMobiSplashAd splashAd;
    private Activity activity;
    private MgMobiNative mgMobiNative;
    /**
     * 0 until the splash ad loads, then 1. It drives isReady and decides whether onError reports a
     * cache failure or a load failure.
     */
    private int status;
    @Override
    public void load(final Context context, UMTAdConfig requestConfig, UMTAdnServerConfig customConfig) {
        String codeId = customConfig.getAdnSlotId();
        try {
            // Gets the Adn CodeId stored in the Cat configuration
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            codeId = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }
        // The context must be an Activity; it is kept so show can pass it to getSplashView.
        activity = ((Activity) context);
        mgMobiNative = MgMobiFactory.get().createMgMobiAdNative();
        // Non-positive sizes fall back to the full screen: the width in dip and the real screen
        // height in dp. For example, a 0 by 0 request becomes the whole screen.
        int width = requestConfig.width > 0 ? requestConfig.width : ScreenUtils.getScreenWidthDip(context);
        int height = requestConfig.height > 0 ? requestConfig.height : ScreenUtils.getRealScreenHeightDp(context);
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + codeId);
        MgMobiAD mgMobiAD = new MgMobiAD.Builder().setCodeId(codeId).setWidth(width).setHeight(height).build();
        mgMobiNative.onCreateMgMobiAdSplash(context, mgMobiAD, new MgMobiNative.MgMobiSplashListener() {
            @Override
            public void onError(int code, String message) {
                DeveloperLog.LogE(tag, "onAdError:s=" + code + "&i=" + message);
                // After a load, errors are cache failures with code "0"; before one, they are load
                // failures with code "1".
                if (status==1){
                    callAdCacheFail("0",message);
                }else {
                    callLoadFail("1",message);
                }
            }

            @Override
            public void onAdSplashLoad(MgMobiSplashAd mgMobiSplashAd) {
                DeveloperLog.LogE(tag, "onAdSplashLoad");
                status = 1;
                splashAd = mgMobiSplashAd;
                int ecpm = 0;
                try {
                    ecpm = mgMobiSplashAd.getEcpm();
                }catch (Exception e){}
                //Bidding type
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onRanderFailed() {
                // A render failure has no code or message, so "0" and an empty message are sent as
                // a show error.
                callAdShowError("0" , "");
            }

            @Override
            public void onRanderSuccess() {

            }
        });
    }

    @Override
    public void show(ViewGroup container) {
        // show relies on a prior successful load having stored splashAd.
        DeveloperLog.LogE(tag, "show splashAd="+splashAd);
        // The container is cleared first so the splash view is its only child.
        container.removeAllViews();
        container.addView(splashAd.getSplashView(activity));

        splashAd.setSplashScreenListener(new SplashScreenListener() {
            @Override
            public void showStart() { DeveloperLog.LogE(tag, "showStart");
                callAdShow();
            }

            @Override
            public void showEnd() { DeveloperLog.LogE(tag, "showEnd");
                // Each of showEnd and onAdClose calls callAdDismiss.
                callAdDismiss();
            }

            @Override
            public void onAdClick() { DeveloperLog.LogE(tag, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdClose() { DeveloperLog.LogE(tag, "onAdClose");
                callAdDismiss();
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
        // onDestory releases the MG ad when one is held, and the reference is cleared either way.
        if (splashAd != null)
            splashAd.onDestory();
        splashAd = null;
    }
}
