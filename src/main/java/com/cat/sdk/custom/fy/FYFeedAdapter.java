/*
 * Loads one Ptg SDK native express feed ad and hands it to the UMT feed framework wrapped in an
 * FYFeedExpressAd. load resolves the slot id and requests the ad with self-render turned off. On
 * success it stores the SDK ad so destroy can release it, then reports a one-element list through
 * callLoadAdSucc. SDK errors and exceptions thrown while wrapping are reported through
 * callLoadFail.
 */
package com.cat.sdk.custom.fy;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FYFeedAdapter extends UMTCustomFeedAdapter {

    private String tag = "FYFeedAdapter";

    private PtgNativeExpressAd mPtgNativeExpressAd;

    @Override
    public void load(final Context context, UMTAdConfig adConfig, final UMTAdnServerConfig customConfig) {

        // Replaced by "slot_id" from the server custom config when present; parse errors keep the
        // slot id from getAdnSlotId.
        String slot_id = customConfig.getAdnSlotId();
        try {
            slot_id = new JSONObject(customConfig.getServerCustomConfig()).getString("slot_id");
        } catch (Exception e) {
        }

        // Sizes in dp converted to pixels. When the config gives zero or less, width falls back to
        // the screen width and height to 200 dp. Both are logged but not put into the AdSlot.
        int width = ScreenUtils.dp2px(adConfig.width > 0 ? adConfig.width : ScreenUtils.getScreenWidthDip(context));
        int height = ScreenUtils.dp2px(adConfig.height > 0 ? adConfig.height : 200);

        DeveloperLog.LogE(tag, "load slot_id=" + slot_id + ",width = " + width + ",height=" + height);

        // Self-render is switched off, which matches FYFeedExpressAd: it renders through the SDK
        // and returns the SDK's express view.
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(slot_id)
                .setSelfRender(false)
                .build();
        PtgAdSdk.get().loadNativeExpressAd(context, adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(AdError error) {
                DeveloperLog.LogE(tag, "onError:s=" + error.getMessage() + "&code=" + error.getErrorCode());
                callLoadFail(error.getErrorCode() + "", error.getMessage());
            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ptgNativeExpressAd) {
                DeveloperLog.LogE(tag, "onNativeExpressAdLoad:ptgNativeExpressAd=" + ptgNativeExpressAd);

                // Kept here so destroy can release it. The wrapper below holds the same object but
                // only clears its own reference.
                mPtgNativeExpressAd = ptgNativeExpressAd;

                try {
                    List ads = new ArrayList<>();
                    // The wrapper bean is built through createFeedAd. init must run before the
                    // bean is handed on, because its other methods use the stored ad.
                    FYFeedExpressAd feedAd = createFeedAd(FYFeedExpressAd.class);
                    feedAd.init(context,ptgNativeExpressAd);
                    ads.add(feedAd);
                    callLoadAdSucc(ads);
                } catch (Exception e) {
                    // Any exception while wrapping, including a failed init, is reported
                    // as a load failure with the exception message appended.
                    callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void destroy() {
        if (mPtgNativeExpressAd != null) {
            mPtgNativeExpressAd.destroy();
            mPtgNativeExpressAd = null;
        }
    }

}
