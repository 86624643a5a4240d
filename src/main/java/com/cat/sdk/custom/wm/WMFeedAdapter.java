/*
 * Loads one native express feed ad and hands it to the UMTCustomFeedAdapter as a WMFeedExpressAd.
 * load resolves the slot id and size, creates the bean through createFeedAd, then starts a
 * WMAdNativeExpress request. Its listener fills the bean on render success and forwards exposure,
 * click and close to it. The load counts as a success only when rendering succeeds; onNoAd and any
 * exception during setup end in callLoadFail.
 */
package com.cat.sdk.custom.wm;

import android.content.Context;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;
import com.wangmai.appsdkdex.ads.WMAdNativeExpress;
import com.wangmai.common.Ilistener.XAdNativeExpressListener;
import com.wangmai.common.bean.WMAdSlot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WMFeedAdapter extends UMTCustomFeedAdapter {

    private WMAdNativeExpress wmAdNativeExpress;
    private static final String tag = "WMFeedAdapter";
    /**
     * eCPM read from the SDK at render time and also copied into the bean.
     */
    private double ecpm = 0;

    @Override
    public void load(Context context, UMTAdConfig umtAdConfig, final UMTAdnServerConfig customConfig) {
        String slotId = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slotId = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }

        int tolerateTime = 5;
        if (umtAdConfig.fetchAdTimeOut > 0) {
            tolerateTime = umtAdConfig.fetchAdTimeOut;
        }
        // Scaled by 1000, so the default 5 becomes 5000.
        tolerateTime = tolerateTime * 1000;

        int width;
        if (umtAdConfig.width > 0) {
            width = umtAdConfig.width;
        } else {
            width = ScreenUtils.getScreenWidthDip(context);
        }

        // Height defaults to 200 dp when none is given, and width defaults to the screen width in
        // dip. Both are converted to pixels with dp2px before the slot is built.
        int height = 200;
        if (umtAdConfig.height > 0) {
            height = umtAdConfig.height;
        }
        height = ScreenUtils.dp2px(height);
        width = ScreenUtils.dp2px(width);

        DeveloperLog.LogE(tag, "load tolerateTime=" + tolerateTime + ",slot_id=" + slotId + ",width = " + width + ",height=" + height);
        try {
            // Ends up holding the single rendered ad that is passed to callLoadAdSucc.
            final List tempList = new ArrayList<>();
            // The bean is created before the request so that every listener callback refers to the
            // same ad object.
            final WMFeedExpressAd feedExpressAd = createFeedAd(WMFeedExpressAd.class);
            WMAdSlot slot = new WMAdSlot.Builder().setSlotId(slotId).setAdSize(width, height).builder();
            wmAdNativeExpress = new WMAdNativeExpress(slot, new XAdNativeExpressListener() {

                @Override
                public void onADIsVideo(boolean adIsVideo) {
                    DeveloperLog.LogE(tag, "onADIsVideo =" + adIsVideo);
                }

                @Override
                public void onRenderSuccess(View view, int viewWidth, int viewHeight) {
                    DeveloperLog.LogE(tag, "onRenderSuccess");
                    // The bean gets its view and price before callLoadAdSucc, so getExpressView
                    // and getBiddingPrice already return data when the platform hears of the load.
                    // Render success is reported after that.
                    ecpm = wmAdNativeExpress.getECPM();
                    feedExpressAd.init(view, ecpm);
                    tempList.add(feedExpressAd);
                    callLoadAdSucc(tempList);
                    feedExpressAd.callRenderSucc();
                }

                @Override
                public void onExposure() {
                    DeveloperLog.LogE(tag, "onExposure");
                    feedExpressAd.callAdShow();
                }

                @Override
                public void onAdRequest() {
                }

                @Override
                public void onClick() {
                    DeveloperLog.LogE(tag, "onClick");
                    feedExpressAd.callAdClick();
                }

                @Override
                public void onAdClose() {
                    DeveloperLog.LogE(tag, "onAdClose");
                    feedExpressAd.callAdDismiss();
                }

                @Override
                public void onNoAd(String msg) {
                    DeveloperLog.LogE(tag, "onNoAd= error=" + msg);
                    callLoadFail("" + 1, "" + msg);
                }
            });
            wmAdNativeExpress.load();
        } catch (Exception e) {
            callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void destroy() {
        if(wmAdNativeExpress!=null){
            wmAdNativeExpress.destroy();
            // Cleared so that a second destroy call does nothing.
            wmAdNativeExpress=null;
        }
    }
}
