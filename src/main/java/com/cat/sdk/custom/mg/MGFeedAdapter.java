/*
 * Loads one MG feed ad for the mediation layer and hands it back wrapped as an MGFeedExpressAd.
 * The slot id, width and height come from the request and server config. An MG native loader is
 * created on each call, and its listener turns the result into callLoadAdSucc or callLoadFail.
 * Five ads are requested, but only the first of the returned list is wrapped.
 */
package com.cat.sdk.custom.mg;

import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.mgmobi.main.MgMobiFactory;
import com.mgmobi.main.MgMobiNative;
import com.mgmobi.main.info.MgMobiAD;
import com.mgmobi.main.info.MgMobiFeedAd;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * AdSource Adapter - UMTCustomFeedAdapter
 * AdSource - MG feed
 */
public class MGFeedAdapter extends UMTCustomFeedAdapter {
    private String tag = MGFeedAdapter.class.getSimpleName();
    @Override
    public void load(final Context context, UMTAdConfig requestConfig , UMTAdnServerConfig requestServerConfig) {
        // The plain slot id is the fallback. It is replaced only when the server custom config
        // parses as JSON and holds "slot_id"; any exception is ignored and this value stays.
        String codeId = requestServerConfig.getAdnSlotId();
        try {
            // Gets the Adn CodeId stored in the Cat configuration
            JSONObject jsonObject = new JSONObject(requestServerConfig.getServerCustomConfig());
            codeId = jsonObject.getString("slot_id");
        } catch (Exception e){}
        // Non-positive request sizes fall back to defaults: the width to the screen width in dip,
        // the height to 200. For example, width 0 and height 300 gives a screen-width by 300
        // request.
        int width = requestConfig.width > 0 ? requestConfig.width : ScreenUtils.getScreenWidthDip(context);
        int height = requestConfig.height > 0 ? requestConfig.height : 200;
        DeveloperLog.LogE(tag,"load slot_id="+codeId+",width = "+width+",height="+height);
        MgMobiAD mgMobiAD = new MgMobiAD.Builder().setWidth(width).setHeight(height).setCodeId(codeId).setAdCount(5).setView(null).build();
        MgMobiNative mgMobiNative = MgMobiFactory.get().createMgMobiAdNative();
        mgMobiNative.onCreateFeed(context, mgMobiAD, new MgMobiNative.MgMobiFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                DeveloperLog.LogE(tag,"onAdError:s="+code+"&i="+message);
                callLoadFail(code+"",message);
            }

            @Override
            public void onMgAdFeedLoad(List<MgMobiFeedAd> list) {
                DeveloperLog.LogE(tag,"onMgAdFeedLoad:list="+list);
                try {
                    List ads = new ArrayList<>();
                    // createFeedAd, inherited from the base adapter, supplies the bean, and init
                    // hands it the context and the first MG ad. An empty list makes get(0) throw,
                    // and the catch reports that as an adapter exception failure with the
                    // exception message appended.
                    MGFeedExpressAd ad = createFeedAd(MGFeedExpressAd.class);
                    ad.init(context, list.get(0));
                    ads.add(ad);
                    callLoadAdSucc(ads);
                }catch (Exception e) {
                    callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString() , ErrorConstant.ADN_EXCEPTION_FAIL.getMsg()+e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void destroy() {

    }
}
