/*
 * Loads one express native feed ad through FissionSdk's load manager and hands it to the framework
 * wrapped in FSFeedExpressAd. load works out the slot id and a pixel size, builds a slot with a
 * count of one, and passes a listener. That listener reports either a one-element ad list or a
 * load failure. destroy holds no state and does nothing.
 */
package com.cat.sdk.custom.fs;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FSFeedAdapter extends UMTCustomFeedAdapter {
    private String tag = "FSFeedAdapter";

    @Override
    public void load(final Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        String slot_id = customConfig.getAdnSlotId();
        try {
            JSONObject jsonObject = new JSONObject(customConfig.getServerCustomConfig());
            slot_id = jsonObject.getString("slot_id");
        } catch (Exception e) {
        }
        DeveloperLog.LogE(tag, "start loadAD slot_id=" + slot_id);
        // When config gives 0 or less, width falls back to the screen width in dp and height to
        // 200 dp; dp2px then converts both.
        int width = config.width;
        if (width<=0){
            width = ScreenUtils.getScreenWidthDip(context);
        }
        width = ScreenUtils.dp2px(width);
        int height = config.height;
        if (height<=0){
            height = 200;
        }
        height =ScreenUtils.dp2px(height);
        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slot_id);
        FissionSlot.Builder builder = new FissionSlot.Builder()
                .setContext(context)
                .setSlotType(1)
                .setSlotId(slot_id)
                .setExpressType(1)
                .setCount(1);

        FissionSdk.getLoadManager().loadNative(builder.build(), new IFissionLoadManager.NativeLoadListener() {
            @Override
            public void onLoad(List<IFissionNative> list) {
                DeveloperLog.LogE(tag, "onLoad:list=" + list);
                try {
                    // Only the first list entry is wrapped. If the list is empty or null, get
                    // throws; that exception, like any other here, is reported as an ADN exception
                    // failure with the exception message appended.
                    List adList = new ArrayList<>();
                    // The bean comes from the framework's createFeedAd, and init must give it its
                    // native ad before the list is reported.
                    FSFeedExpressAd ad = createFeedAd(FSFeedExpressAd.class);
                    ad.init(context, list.get(0));
                    adList.add(ad);
                    callLoadAdSucc(adList);
                } catch (Exception e) {
                    callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                DeveloperLog.LogE(tag, "onAdError:s=" + code + "&i=" + msg);
                // The SDK code and message are passed on unchanged as strings.
                callLoadFail(code + "", "" + msg);
            }
        });
    }

    @Override
    public void destroy() {

    }

}
