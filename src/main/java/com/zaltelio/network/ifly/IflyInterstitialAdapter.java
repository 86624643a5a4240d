/*
 * Interstitial adapter that loads and shows an iFly interstitial inside the mediation layer.
 * loadInterstitalAd checks the slot IDs, has IflyInitManager start the SDK, and on success creates
 * the ad with an IflyInterstitialAdListener. That listener reads and writes this adapter through
 * the static accessors. show needs an activity and a created ad; bidding outcomes go to
 * IflyBiddingUtils.
 */
package com.zaltelio.network.ifly;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.shu.priory.IFLYInterstitialAd;
import com.shu.priory.conn.RewardDataRef;
import com.zaltelio.adtype.interstital.custom.UMNCustomInterstitalAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.BiddingResult;
import com.zaltelio.internal.InitCallback2;
import com.zaltelio.internal.LogUtils;

/**
 * dataRef is set by IflyInterstitialAdListener when the ad loads. Bidding results are reported
 * against it, so a win or loss before load is a no-op.
 */
public class IflyInterstitialAdapter extends UMNCustomInterstitalAdapter {
    private final String logTag = customTag + IflyInitManager.getInstance().getName();
    private AdLoadConfig loadConfig;
    private RewardDataRef dataRef;
    private IFLYInterstitialAd interstitialAd;

    private boolean isClosed;

    /**
     * Static accessors give IflyInterstitialAdListener access to private state; each setter
     * returns the value it stored.
     */
    public static RewardDataRef setDataRef(IflyInterstitialAdapter adapter, RewardDataRef ref) {
        adapter.dataRef = ref;
        return ref;
    }

    public static boolean setClosed(IflyInterstitialAdapter adapter, boolean closed) {
        adapter.isClosed = closed;
        return closed;
    }

    public static String getLogTag(IflyInterstitialAdapter adapter) {
        return adapter.logTag;
    }

    public static IFLYInterstitialAd getInterstitialAd(IflyInterstitialAdapter adapter) {
        return adapter.interstitialAd;
    }

    public static RewardDataRef getDataRef(IflyInterstitialAdapter adapter) {
        return adapter.dataRef;
    }

    public static boolean isClosed(IflyInterstitialAdapter adapter) {
        return adapter.isClosed;
    }

    @Override
    public void destory() {
        showLog(logTag, "destory");
        // The reference is kept after destroy, so isValid still reports true once loadAd has run.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        // True as soon as loadAd has created the ad object, before the SDK has reported a load.
        return interstitialAd != null;
    }

    @Override
    public void loadInterstitalAd(Context context, AdLoadConfig loadConfig) {
        // Context and config are kept because loadAd runs later, from the init callback.
        mContext = context;
        this.loadConfig = loadConfig;
        createADInfo(loadConfig);
        // Both IDs are required; an empty slotId, for example, yields error 500302 without
        // starting the SDK.
        if (!TextUtils.isEmpty(loadConfig.slotInfo.appId) && !TextUtils.isEmpty(loadConfig.slotInfo.slotId)) {
            IflyInitManager.getInstance().initSDK(mContext.getApplicationContext(), loadConfig, new InitCallback2() {
                @Override
                public void onSuccess() {
                    // onInitSuccess posts this to the main thread, so the ad is created there.
                    loadAd();
                }

                @Override
                public void onError(Throwable throwable) {
                    if (loadListener != null) {
                        loadListener.onNoAdError(new ErrorInfo("500041", IflyInitManager.getInstance().getName() + "初始化失败 " + throwable.getMessage()).setInfo(absUbixInfo));
                    }
                }
            });
        } else {
            if (loadListener != null) {
                loadListener.onNoAdError(new ErrorInfo("500302", IflyInitManager.getInstance().getName() + "appid或 slotid 为空").setInfo(absUbixInfo));
            }
        }
    }

    private void loadAd() {
        interstitialAd = new IFLYInterstitialAd(mContext, loadConfig.slotInfo.slotId, new IflyInterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void notifyLoss(BiddingResult result) {
        try {
            IflyBiddingUtils.notifyLoss(dataRef, result);
            showLog(logTag, "notifyLoss");
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    @Override
    public void notifyWin(BiddingResult result) {
        try {
            // IflyBiddingUtils.notifyWin has no catch of its own, so an Exception from
            // onBiddingSuccess is caught here; Errors still propagate.
            IflyBiddingUtils.notifyWin(dataRef);
            showLog(logTag, "notifyWin");
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    @Override
    public void show(Activity activity) {
        showLog(logTag, "show :" + (activity!=null) + ", " + (interstitialAd != null));
        // Missing either yields onShowError with -1001 and nothing is shown.
        if (activity == null || interstitialAd == null) {
            if (eventListener != null) {
                eventListener.onShowError(new ErrorInfo("-1001", "展示失败", "-1001", "展示失败").setInfo(absUbixInfo));
            }
        } else {
            // 50 marks the show phase. It is set before showing so
            // IflyInterstitialAdListener.onAdFailed routes any failure to onShowError, not
            // onNoAdError.
            adFlowStatus = 50;
            // When getInterstitialType is false nothing is shown and no event fires, though
            // adFlowStatus is already 50.
            if (getInterstitialType()) {
                interstitialAd.showFullScreenAd(activity);
            }
        }
    }
}
