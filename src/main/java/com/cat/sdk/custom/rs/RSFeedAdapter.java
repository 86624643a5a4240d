/*
 * Loads one feed (native express) ad through the Vlion SDK and reports the result to the UMT
 * mediation layer. load reads the slot id and timeout, works out the ad size, and builds a
 * VlionFeedAd with a listener that forwards each SDK event to the adapter or to an RSFeedExpressAd
 * bean. The price from the load-success callback is kept in a field until the render-success
 * callback. At that point the bean is filled with the rendered view, price and SDK ad object and
 * handed back as the loaded ad.
 */
package com.cat.sdk.custom.rs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.feed.VlionFeedAd;
import cn.vlion.ad.inland.core.feed.VlionFeedListener;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RSFeedAdapter extends UMTCustomFeedAdapter {

    private static final String tag = "RSFeedAdapter";

    /**
     * Written in onAdLoadSuccess and read in onAdRenderSuccess. The bean gets the load price only
     * if load success arrives before render success; otherwise it gets the initial 0.
     */
    private double ecpm = 0;

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig customConfig) {
        // The mediation slot id is the default. The "slot_id" key of the server custom config JSON
        // overrides it. A parse error or a missing key makes getString throw, and the empty catch
        // keeps the default.
        String slot_id = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }
        // Seconds passed to setTolerateTime. A fetchAdTimeOut of 0 or -3 gives 5, and 8 gives 8.
        int tolerateTime = 5;
        if (adConfig.fetchAdTimeOut > 0) {
            tolerateTime = adConfig.fetchAdTimeOut;
        }
        // Falls back to the screen width in dip when the configured width is not positive. Height
        // falls back to a fixed 200 instead.
        int width;
        if (adConfig.width > 0) {
            width = adConfig.width;
        } else {
            width = ScreenUtils.getScreenWidthDip(context);
        }
        int height = 200;
        if (adConfig.height > 0) {
            height = adConfig.height;
        }
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slot_id + ",tolerateTime=" + tolerateTime);
        // 1.创建参数配置类
        VlionSlotConfig vlionSlotConfig = new VlionSlotConfig.Builder()
                .setSlotID(slot_id)                 // 设置广告位id
                .setTolerateTime(tolerateTime)                    // 设置广告超时时间
                .setImageScale(1)
                .setSize(width, height) // 广告宽高
                .build();

        try {
            List tempList = new ArrayList();
            // The bean is created before loading so that every listener callback below forwards to
            // this one instance.
            RSFeedExpressAd feedExpressAd = createFeedAd(RSFeedExpressAd.class);
            // The context must be an Activity. Any other context throws ClassCastException here,
            // and the outer catch turns it into a load failure.
            VlionFeedAd vlionFeedAd = new VlionFeedAd((Activity) context, vlionSlotConfig);
            vlionFeedAd.setVlionFeedListener(new VlionFeedListener() {

                @Override
                public void onAdLoadFailure(VlionAdError vlionAdError) {
                    DeveloperLog.LogE(tag, "onAdLoadFailure:s=" + vlionAdError);
                    callLoadFail("0", "" + vlionAdError);
                }

                @Override
                public void onAdLoadSuccess(double price) {
                    DeveloperLog.LogE(tag, "onAdLoadSuccess");
                    if (vlionFeedAd != null) {
                        // Called on every load success, before the price is stored, with a price
                        // of 0 and VlionBidderSource.OtherReason.
                        vlionFeedAd.notifyWinPrice(0, VlionBidderSource.OtherReason);
                    }
                    ecpm = price;
                }

                @Override
                public void onAdRenderSuccess(View view) {
                    DeveloperLog.LogE(tag, "onAdRenderSuccess msg=" + ecpm);
                    // Order matters here: the bean is filled first, then load success is reported
                    // with the one-element list, then render success. A render failure therefore
                    // reaches only the bean and never triggers callLoadFail.
                    feedExpressAd.init(view, ecpm, vlionFeedAd);
                    tempList.add(feedExpressAd);
                    callLoadAdSucc(tempList);
                    feedExpressAd.callRenderSucc();
                }

                @Override
                public void onAdRenderFailure(VlionAdError vlionAdError) {
                    DeveloperLog.LogE(tag, "onAdRenderFailure");
                    feedExpressAd.callRenderFail("0", "" + vlionAdError);
                }

                @Override
                public void onAdExposure() {
                    DeveloperLog.LogE(tag, "onAdExposure");
                    feedExpressAd.callAdShow();
                }

                @Override
                public void onAdShowFailure(VlionAdError vlionAdError) {
                    DeveloperLog.LogE(tag, "onAdShowFailure");
                    feedExpressAd.callAdShowError("1", "" + vlionAdError);
                }

                @Override
                public void onAdClick() {
                    DeveloperLog.LogE(tag, "onAdClick");
                    feedExpressAd.callAdClick();
                }

                @Override
                public void onAdClose() {
                    DeveloperLog.LogE(tag, "onAdClose");
                    feedExpressAd.callAdDismiss();
                }
            });
            vlionFeedAd.loadAd();
        } catch (Exception e) {
            // Exceptions thrown while building the ad or starting loadAd end up here. The SDK
            // exception message is appended to the standard adapter-exception text.
            callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void destroy() {

    }
}
