/*
 * Adapts an external splash SDK to the custom splash adapter base class. loadSplashAd checks the
 * app and slot ids, starts SDK init through the IflyInitManager singleton, and builds and loads
 * the ad only from the init success callback, so loadAd always runs after adConfig and appContext
 * are set. Problems before loading go to loadListener with error codes, and the
 * IflySplashAdListener built with this adapter handles later events. Bidding results are sent
 * through splashDataRef, and show needs both a container and a created ad.
 */
package com.zaltelio.network.ifly;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.shu.priory.IFLYSplashAd;
import com.shu.priory.conn.SplashDataRef;
import com.zaltelio.adtype.splash.custom.UMNCustomSplashAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.BidResult;
import com.zaltelio.common.InitCallback2;
import com.zaltelio.common.LogUtil;

public class IflySplashAdapter extends UMNCustomSplashAdapter {

    /**
     * Built when the object is constructed, from the inherited customTag plus the name the init
     * manager reports.
     */
    private final String logTag = customTag + IflyInitManager.getInstance().getName();

    private IFLYSplashAd splashAd;
    public SplashDataRef splashDataRef;
    private AdLoadConfig adConfig;
    private Context appContext;

    // Used by IflySplashAdListener, which cannot reach the private logTag directly
    public static String getLogTag(IflySplashAdapter adapter) {
        return adapter.logTag;
    }

    private void loadAd() {
        // Reads the adConfig and appContext fields that loadSplashAd stored, so calling this
        // before loadSplashAd would fail on a null field.
        splashAd = new IFLYSplashAd(appContext, adConfig.slotConfig.slotId, new IflySplashAdListener(this));
        splashAd.loadAd();
    }

    @Override
    public void destory() {
        showLog(logTag, "destroy");
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        // True as soon as the ad object exists, even if its load has not finished or has failed.
        return splashAd != null;
    }

    @Override
    public void loadSplashAd(final Context context, AdLoadConfig adConfig) {
        this.adConfig = adConfig;
        // Keeps the application context, not the caller's context, for building the ad later.
        appContext = context.getApplicationContext();
        // Builds splashInfo before the id check so that every error reported below can carry it.
        createSplashInfo(adConfig);
        // A null or empty app id or slot id ends the load here with code 500302, and the SDK is
        // never initialised.
        if (TextUtils.isEmpty(adConfig.slotConfig.appId) || TextUtils.isEmpty(adConfig.slotConfig.slotId)) {
            if (loadListener != null) {
                loadListener.onNoAdError(new ErrorInfo("500302",
                        IflyInitManager.getInstance().getName() + "appid\u6216 slotid \u4e3a\u7a7a").setInfo(splashInfo));
            }
            return;
        }
        IflyInitManager.getInstance().initSDK(context.getApplicationContext(), adConfig, new InitCallback2() {
            @Override
            public void onSuccess() {
                loadAd();
            }

            @Override
            public void onError(Throwable throwable) {
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo("500041", IflyInitManager.getInstance().getName() + "\u521d\u59cb\u5316\u5931\u8d25 " + throwable.getMessage()).setInfo(splashInfo));
                }
            }
        });
    }

    @Override
    public void notifyLoss(BidResult bidResult) {
        // Any exception from the bidding helper is logged and swallowed so the caller never sees
        // it.
        try {
            IflyBiddingUtils.notifyLoss(splashDataRef, bidResult);
            showLog(logTag, "notifyLoss");
        } catch (Exception e) {
            LogUtil.printException(e);
        }
    }

    @Override
    public void notifyWin(BidResult bidResult) {
        try {
            IflyBiddingUtils.notifyWin(splashDataRef);
            showLog(logTag, "notifyWin");
        } catch (Exception e) {
            LogUtil.printException(e);
        }
    }

    @Override
    public void show(ViewGroup container) {
        showLog(logTag, "show :" + (container != null) + ", " + (splashAd != null));
        if (container == null || splashAd == null) {
            if (eventListener != null) {
                eventListener.onShowError(new ErrorInfo("-1001", "\u5c55\u793a\u5931\u8d25", "-1001", "\u5c55\u793a\u5931\u8d25").setInfo(splashInfo));
            }
        } else {
            // The status is set to 50 before showAd is called.
            adFlowStatus = 50;
            splashAd.showAd(container);
        }
    }


}
