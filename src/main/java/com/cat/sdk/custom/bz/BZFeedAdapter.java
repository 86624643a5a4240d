/*
 * Loads one template-rendered feed ad from the BeiZi SDK for the UMT framework and relays its
 * events. load resolves the slot id, timeout and size, builds a BZFeedExpressAd first so the
 * listener can reach it, then creates the NativeAd and starts loading. On success the SDK's view
 * and eCPM go into that bean, which is reported as loaded and then rendered. Show, close and click
 * events are forwarded to the same bean, and destroy releases the NativeAd from the latest load.
 */
package com.cat.sdk.custom.bz;

import android.content.Context;
import android.view.View;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * BeiZi 信息流适配器
 */
public class BZFeedAdapter extends UMTCustomFeedAdapter {
    private static final String tag = "BZFeedAdapter";
    private double ecpm = 0;

    private NativeAd nativeAd;

    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig adnServerConfig) {
        // The slot id from the server config is the default; a "slot_id" in the custom JSON
        // replaces it, and any parse failure (null, bad JSON, missing key) silently keeps the
        // default.
        String slotId = adnServerConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(adnServerConfig
                    .getServerCustomConfig());
            slotId = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }

        // fetchAdTimeOut is scaled by 1000, so 3 gives 3000, while 0 or less falls back to 5000.
        // Width defaults to the screen width in dp, and height defaults to 200.
        int tolerateTime = config.fetchAdTimeOut > 0 ? config.fetchAdTimeOut * 1000 : 5000;
        int viewWidth = config.width > 0 ? config.width : ScreenUtils.getScreenWidthDip(context);
        int viewHeight = config.height > 0 ? config.height : 200;
        DeveloperLog.LogE(tag, "load tolerateTime=" + tolerateTime + ",slot_id=" + slotId + ",width = " + viewWidth + ",height=" + viewHeight);

        try {
            List tempList = new ArrayList<>();
            BZFeedExpressAd feedExpressAd = createFeedAd(BZFeedExpressAd.class);
            nativeAd = new NativeAd(context, slotId,
                    new NativeAdListener() {
                        @Override
                        public void onAdFailed(int errorCode) {
                            // The load-fail code is the fixed string "1", and the SDK's numeric
                            // error becomes the message.
                            DeveloperLog.LogE(tag, "onAdFailed= error=" + errorCode);
                            ///通知广告加载错误
                            callLoadFail("1", errorCode + "");
                        }

                        @Override
                        public void onAdLoaded(View view) {
                            DeveloperLog.LogE(tag, "onAdLoaded");
                            ecpm = nativeAd.getECPM();
                            //初始化必传 view 和 ecpm
                            feedExpressAd.init(view, ecpm);
                            // The bean is added only after init, so callLoadAdSucc hands the
                            // framework a bean that already holds its view and price; render
                            // success is reported after the load success.
                            tempList.add(feedExpressAd);
                            callLoadAdSucc(tempList);
                            //通知广告渲染成功
                            feedExpressAd.callRenderSucc();
                        }

                        @Override
                        public void onAdShown() {
                            DeveloperLog.LogE(tag, "onAdExposure");
                            feedExpressAd.callAdShow();
                        }

                        @Override
                        public void onAdClosed() {
                            DeveloperLog.LogE(tag, "onAdClose");
                            feedExpressAd.callAdDismiss();
                        }

                        // Both close overloads end in the same dismiss call, whichever one the SDK
                        // invokes.
                        @Override
                        public void onAdClosed(View view) {
                            DeveloperLog.LogE(tag, "onAdClose view");
                            feedExpressAd.callAdDismiss();
                        }

                        @Override
                        public void onAdClick() {
                            DeveloperLog.LogE(tag, "onAdClick");
                            feedExpressAd.callAdClick();
                        }
                    }
                    , tolerateTime, 1);
            nativeAd.loadAd(viewWidth, viewHeight);
        } catch (Exception e) {
            // Any exception from building the NativeAd or calling loadAd is reported as
            // ADN_EXCEPTION_FAIL, with the exception message appended to the standard text.
            callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        //释放ad引用
        if (nativeAd != null)
            nativeAd.destroy();
    }
}
