/*
 * Requests a native feed ad from the AdGain SDK and returns the first result to the mediation
 * layer as a GTFeedExpressAd. load works out the slot id and app id, converts the requested size
 * to pixels, and starts a NativeUnifiedAd. The NativeUnifiedAd's listener reports either a load
 * failure or a one-item success list through the base adapter callbacks. The NativeUnifiedAd is
 * kept in a field so that destroy can release it.
 */
package com.cat.sdk.custom.gt;

import android.content.Context;

import com.adgain.sdk.AdGainSdk;
import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.AdRequest;
import com.adgain.sdk.api.NativeAdData;
import com.adgain.sdk.api.NativeAdLoadListener;
import com.adgain.sdk.api.NativeUnifiedAd;
import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.cat.sdk.utils.SpUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GTFeedAdapter extends UMTCustomFeedAdapter {
    private String     tag      = "GTFeedAdapter";
    private NativeUnifiedAd nativeAd;

    @Override
    public void load(final Context context, UMTAdConfig umtAdConfig, UMTAdnServerConfig umtAdnServerConfig) {
        String slotId = umtAdnServerConfig.getAdnSlotId();
        String gt_app_id = AdGainSdk.getInstance().getAppId();
        try {
            // If the server custom config is not valid JSON or has no slot_id, getString throws
            // and the catch keeps the adn slot id and the SDK app id. The stored app id is read
            // only after slot_id parses, because it sits in the same try.
            JSONObject jsonObject = new JSONObject(umtAdnServerConfig.getServerCustomConfig());
            slotId = jsonObject.getString("slot_id");

            // The app id that GTInitManager saves under "gt_app_id" replaces the SDK's, and the
            // SDK's value is passed as the default.
            gt_app_id = SpUtils.getSpString(context, "gt_app_id", gt_app_id);
        } catch (Exception e) {

        }

        // A width or height of zero or less falls back to the screen width in dp and to 200 dp.
        // Both values are then converted to pixels for the request.
        int width = umtAdConfig.width > 0 ? umtAdConfig.width : ScreenUtils.getScreenWidthDip(context);
        int height = umtAdConfig.height > 0 ? umtAdConfig.height : 200;
        int dp2PxW = ScreenUtils.dp2px(width);//dp的话需要转换
        int dp2PxH = ScreenUtils.dp2px(height);//dp的话需要转换
        DeveloperLog.LogE(tag, "load slot_id=" + slotId + ",width = " + dp2PxW + ",height=" + dp2PxH + ",app_id=" + gt_app_id);
        AdRequest adRequest = new AdRequest.Builder().setAppId(gt_app_id).setCodeId(slotId).setWidth(dp2PxW)
                .setHeight(dp2PxH).build();
        nativeAd = new NativeUnifiedAd(adRequest, new NativeAdLoadListener() {

            @Override
            public void onAdError(AdError adError) {
                DeveloperLog.LogE(tag, "onAdError:s=" + adError.getMessage() + "&code=" + adError.getErrorCode());
                callLoadFail(adError.getErrorCode() + "", adError.getMessage());
            }

            @Override
            public void onAdLoad(List<NativeAdData> adDataList) {
                DeveloperLog.LogE(tag, "onAdLoad:list=" + adDataList);
                try {

                    // only the first returned ad is used
                    List<UMTCustomFeedAdBean> showExpressAdBeanList = new ArrayList<>();
                    // Only the first entry of adDataList is wrapped. An empty list throws there,
                    // and the catch reports ADN_EXCEPTION_FAIL with the exception message
                    // appended.
                    GTFeedExpressAd unifiedAdBean = createFeedAd(GTFeedExpressAd.class);
                    unifiedAdBean.init(context, adDataList.get(0));
                    showExpressAdBeanList.add(unifiedAdBean);
                    callLoadAdSucc(showExpressAdBeanList);

                } catch (Exception e) {
                    callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                    e.printStackTrace();
                }

            }
        });
        // The field is assigned before loading, so destroy can still release an ad whose load has
        // not finished.
        nativeAd.loadAd();
    }

    @Override
    public void destroy() {
        if (null != nativeAd) {
            nativeAd.destroyAd();
            nativeAd = null;
        }
    }

}
