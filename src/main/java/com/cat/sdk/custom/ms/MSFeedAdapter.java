/*
 * Loads template feed ads from the ad network SDK and hands them to the mediation layer. load
 * resolves the slot id, converts the requested size to pixels and starts a RecyclerMixAdLoader.
 * Its listener wraps each returned RecyclerAdData in an MSFeedExpressAd and reports the whole list
 * through callLoadAdSucc, or reports callLoadFail on a network error. The loader is kept in a
 * field so that destroy can release it.
 */
package com.cat.sdk.custom.ms;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdEventListener;
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MSFeedAdapter extends UMTCustomFeedAdapter {

    private String tag = "MSFeedAdapter";

    private RecyclerMixAdLoader adRecyclerMixAdLoader;

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig serverConfig) {
        int width = 0;
        int height = 0;

        // The slot id from the server config is only the fallback. A "slot_id" string in the
        // custom JSON replaces it, and missing, null or malformed JSON keeps the fallback because
        // the exception is swallowed.
        String slot_id = serverConfig.getAdnSlotId();

        try {
            JSONObject object = new JSONObject(serverConfig.getServerCustomConfig());
            slot_id = object.getString("slot_id");

        } catch (Exception e) {

        }
        DeveloperLog.LogE(tag, "start loadAD slot_id=" + slot_id);

        // adConfig sizes are in dp and are converted to px. A width of 0 or less falls back to the
        // full screen width, and a height of 0 or less falls back to 200 dp.
        if (adConfig.width > 0) {
            width = ScreenUtils.dp2px(adConfig.width);
        } else {
            width = ScreenUtils.dp2px(ScreenUtils.getScreenWidthDip(context));

        }
        if (adConfig.height > 0) {
            height = ScreenUtils.dp2px(adConfig.height);
        } else {
            height = ScreenUtils.dp2px(200);
        }
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slot_id);
        MsAdSlot msAdSlot = new MsAdSlot.Builder()
                .setPid(slot_id)
                .setWidth(width)
                .setHeight(height)
                .setFetchCount(1)
                .build();
        // Kept in a field rather than a local so that destroy() can release the loader after the
        // load has started.
        adRecyclerMixAdLoader = new RecyclerMixAdLoader(context, msAdSlot, new RecyclerAdEventListener() {


            @Override
            public void onAdError(AdErrorInfo adErrorInfo) {
                DeveloperLog.LogE(tag, "onAdError:s=0&i=" + adErrorInfo);

                callLoadFail("0", "" + adErrorInfo);

            }

            @Override
            public void onAdReady(List<RecyclerAdData> list) {
                DeveloperLog.LogE(tag, "onAdReady:list=" + list);
                try {
                    List<UMTCustomFeedAdBean> ads = new ArrayList<>();
                    // Each ad is created through createFeedAd and then gets its context and
                    // network data from init before it is added. An exception for any one ad fails
                    // the whole batch with ADN_EXCEPTION_FAIL, so either every ad is reported or
                    // none is.
                    for (RecyclerAdData data : list) {
                        MSFeedExpressAd feedAd = createFeedAd(MSFeedExpressAd.class);
                        feedAd.init(context, data);
                        ads.add(feedAd);
                    }

                    callLoadAdSucc(ads);
                } catch (Exception exception) {
                    callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + exception.getMessage());
                    exception.printStackTrace();


                }
            }
        });
        adRecyclerMixAdLoader.loadAd();

    }


    @Override
    public void destroy() {
        if (adRecyclerMixAdLoader != null) {
            adRecyclerMixAdLoader.destroy();
        }
    }
}
