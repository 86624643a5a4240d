/*
 * Loads and shows reward video ads. loadRewardAd validates the ids, initialises the SDK with the
 * application context, and then creates and loads an IFLYRewardAd whose callbacks go to an
 * IflyRewardAdListener. show marks the flow as showing before displaying, so the listener can tell
 * show failures from load failures. The RewardDataRef stored by the listener on load is what
 * notifyWin and notifyLoss report for bidding.
 */
package com.zaltelio.network.ifly;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.shu.priory.IFLYRewardAd;
import com.shu.priory.conn.RewardDataRef;
import com.zaltelio.adtype.reward.custom.UMNCustomRewardAdapter;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.AdLog;
import com.zaltelio.common.BiddingResult;
import com.zaltelio.common.InitCallback2;

/**
 * Reward video adapter for this network. IflyRewardAdListener reports SDK events back into it
 * through the static accessors below.
 */
public class IflyRewardAdapter extends UMNCustomRewardAdapter {

    private IFLYRewardAd rewardAd;
    /**
     * Written only by the listener through setRewardDataRef; it stays null until a load delivers
     * data.
     */
    private RewardDataRef rewardDataRef;

    private final String tagName = customTag + IflyInitManager.getInstance().getName();

    // Accessors used by the reward listener
    public static RewardDataRef setRewardDataRef(IflyRewardAdapter adapter, RewardDataRef dataRef) {
        adapter.rewardDataRef = dataRef;
        return dataRef;
    }

    public static String getTagName(IflyRewardAdapter adapter) {
        return adapter.tagName;
    }

    public static RewardDataRef getRewardDataRef(IflyRewardAdapter adapter) {
        return adapter.rewardDataRef;
    }

    @Override
    public void loadRewardAd(Context context, AdLoadConfig config) {
        // Runs before the checks so error reports can carry absUbixInfo.
        createADInfo(config);
        // 参数不对，初始化需要的appid 和 slotid
        if (!TextUtils.isEmpty(config.config.appId) &&
                !TextUtils.isEmpty(adsSlotid)
        ) {
            // Init gets the application context, while loadAd later receives the original context
            // for the ad itself.
            IflyInitManager.getInstance().initSDK(context.getApplicationContext(), config, new InitCallback2() {
                @Override
                public void onError(Throwable throwable) {

                    if (loadListener != null) {
                        loadListener.onNoAdError(new ErrorInfo("500041", IflyInitManager.getInstance().getName() + "初始化失败 " + throwable.getMessage()).setInfo(absUbixInfo));
                    }
                }

                @Override
                public void onSuccess() {
                    loadAd(config, context);
                }
            });
        } else {

            if (loadListener != null) {
                loadListener.onNoAdError(new ErrorInfo("500302", IflyInitManager.getInstance().getName() + "appid或 slotid 为空").setInfo(absUbixInfo));
            }
        }

    }

    public void loadAd(AdLoadConfig config, Context context) {
        // A new ad and listener are built on each call, replacing the previous rewardAd reference.
        rewardAd = new IFLYRewardAd(context, adsSlotid, new IflyRewardAdListener(this));
        rewardAd.loadAd();
    }


    @Override
    public void show(Activity activity) {

        showLog(tagName,"show :" + (activity != null) + ", " + (rewardAd != null));

        if (activity != null && rewardAd != null) {
            // Set before showAd so any failure the SDK reports from here on is routed by the
            // listener to onShowError.
            adFlowStatus = 50;
            rewardAd.showAd(activity);
        } else {
            if (eventListener != null) {
                eventListener.onShowError(new ErrorInfo("-1001", "展示失败", "-1001", "展示失败").setInfo(absUbixInfo));
            }
        }
    }


    @Override
    public boolean isValid() {

        // Requires both a created ad and a pass from the SDK's own validity check.
        return rewardAd != null && rewardAd.isValid();
    }


    @Override
    public void destory() {
        showLog(tagName,"destory");
        if (rewardAd != null) {
            // The SDK ad is destroyed but the reference is kept, so isValid then depends on the
            // SDK's own check.
            rewardAd.destroy();
        }
    }

    @Override
    public void notifyLoss(BiddingResult lossBean) {
        try {
            // Reports use the response stored by the listener; any exception is only logged.
            IflyBiddingUtils.notifyLoss(rewardDataRef, lossBean);
            showLog(tagName, "notifyLoss");
        } catch (Exception e) {
            AdLog.logError(e);
        }
    }

    @Override
    public void notifyWin(BiddingResult winBean) {
        try {
            IflyBiddingUtils.notifyWin(rewardDataRef);
            showLog(tagName, "notifyWin");
        } catch (Exception e) {
            AdLog.logError(e);
        }
    }

}
