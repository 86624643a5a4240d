/*
 * Loads one native feed ad from the imported ad SDK and hands it to the mediation base class as a
 * single-item list. load resolves the slot id and builds a NativeAd. Its listener wraps a
 * successful response in an OTPFeedExpressAd, then load starts the request; destroy tears the
 * NativeAd down.
 */
package com.cat.sdk.custom.otp;

import android.content.Context;

import com.adgain.sdk.AdGainSdk;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.cat.sdk.utils.SpUtils;
import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OTPFeedAdapter extends UMTCustomFeedAdapter {
    private String tag = "OTPFeedAdapter";
    private NativeAd nativeAd;

    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        // Both values have fallbacks. The slot id comes from the server JSON "slot_id" key, else
        // the adn slot id. The app id comes from the stored "gt_app_id" preference, else the
        // AdGainSdk app id. The preference read sits after the JSON parse, so a parse failure
        // skips it and keeps the AdGainSdk value.
        String slot_id = customConfig.getAdnSlotId();
        String app_id = AdGainSdk.getInstance().getAppId();
        try {
            slot_id = new JSONObject(customConfig.getServerCustomConfig()).getString("slot_id");
            app_id = SpUtils.getSpString(context, "gt_app_id", app_id);
        } catch (Exception e) {

        }
        int width = config.width > 0 ? config.width : ScreenUtils.getScreenWidthDip(context);
        width = ScreenUtils.dp2px(width);
        // Unlike width, a missing height defaults to a fixed 200 dp rather than a screen size;
        // both then go through dp2px.
        int height = config.height > 0 ? config.height : 200;
        height = ScreenUtils.dp2px(height);
        DeveloperLog.LogE(tag, "load slot_id=" + slot_id + ",width = " + width + ",height=" + height+",app_id=" + app_id);

        nativeAd = new NativeAd(context, slot_id, new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                DeveloperLog.LogE(tag, "onAdLoad:list=" + nativeAdResponse);
                try {
                    List<UMTCustomFeedAdBean> feedAdBeans = new ArrayList<>();

                    // createFeedAd builds the bean through the base class. Any exception here,
                    // including a null bean, becomes ADN_EXCEPTION_FAIL with the exception
                    // message appended.
                    OTPFeedExpressAd feedAd = createFeedAd(OTPFeedExpressAd.class);
                    // The bean keeps the response and attaches its event listener later in
                    // renderView.
                    feedAd.init(context, nativeAdResponse);
                    feedAdBeans.add(feedAd);

                    callLoadAdSucc(feedAdBeans);
                } catch (Exception e) {
                    callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailed(int statusCode) {
                DeveloperLog.LogE(tag, "onAdError:s=" + statusCode);
                // The numeric status is both error code and message, so 3 becomes ("3", "3").
                callLoadFail(statusCode + "", statusCode + "");
            }
        });
        nativeAd.loadAd();
    }


    @Override
    public void destroy() {
        // The null check and clearing make a second destroy a no-op.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
