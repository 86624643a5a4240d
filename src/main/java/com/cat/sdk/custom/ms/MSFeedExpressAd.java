/*
 * Wraps one network feed ad so the mediation layer can treat it as a template ad. init must run
 * first: register, getExpressView and getBiddingPrice use the stored RecyclerAdData without a null
 * check, and onDestroy clears it. register makes the whole container view the click area and
 * forwards close, render failure, exposure and click to the base-class callbacks. renderView
 * reports success at once, and getExpressView hands over the view the network has already built.
 */
package com.cat.sdk.custom.ms;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

import java.util.ArrayList;
import java.util.List;

public class MSFeedExpressAd extends UMTCustomFeedAdBean {
    private static final String tag = "MSFeedExpressAd";
    private RecyclerAdData recyclerAdData;
    private Context context;

    /**
     * MSFeedAdapter calls this right after createFeedAd. The context is stored but nothing else in
     * this class reads it.
     */
    public void init(Context context, RecyclerAdData recyclerAdData) {
        this.recyclerAdData = recyclerAdData;
        this.context = context;
    }

    /**
     * 销毁广告，媒介方广告使用结束需在此销毁广告加载资源
     */
    @Override
    public void onDestroy() {
        // Setting the field to null after destroy means a second onDestroy call does nothing.
        if (this.recyclerAdData != null) {
            recyclerAdData.destroy();
            recyclerAdData = null;
        }
    }

    /**
     * 获取广告是否可用的状况，此处始终返回已准备好
     */
    @Override
    public AdnReadyStatus getReadyStatus() {
        DeveloperLog.LogE(tag, "AdnReadyStatus");
        return AdnReadyStatus.ADN_READY;
    }

    /**
     * 注册点击区域及广告回调
     */
    @Override
    public void register(Activity act, UMTFeedAdView bindView, UMTFeedExtraInfo umtFeedExtraInfo) {
        DeveloperLog.LogE(tag, "register");
        // Only the bound container is in the list, so a tap anywhere inside it counts as an ad
        // click.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(bindView);

        recyclerAdData.bindAdToView(act, bindView, clickableViews, new RecylcerAdInteractionListener() {
            @Override
            public void onAdClosed() {
                DeveloperLog.LogE(tag, "onAdClosed");
                callAdDismiss();
            }

            @Override
            public void onAdRenderFailed() {
                DeveloperLog.LogE(tag, "onAdRenderFailed");
                // The network callback carries no error details, so a fixed "0" code and message
                // are reported.
                callRenderFail("0", "0");
            }

            @Override
            public void onAdExposure() {
                DeveloperLog.LogE(tag, "onAdExposure");
                callAdShow();
            }

            @Override
            public void onAdClicked() {
                DeveloperLog.LogE(tag, "onAdClicked");
                callAdClick();
            }

        });
    }

    /**
     * 广告已经准备好，直接回调渲染成功
     */
    @Override
    public void renderView() {
        DeveloperLog.LogE(tag, "renderView");
        callRenderSucc();
    }

    /**
     * 返回广告view
     */
    @Override
    public View getExpressView() {
        DeveloperLog.LogE(tag, "getExpressView mgView=" + recyclerAdData.getAdView());
        return this.recyclerAdData.getAdView();
    }


    @Override
    public long getBiddingPrice() {
        DeveloperLog.LogE(tag, "getBiddingPrice isClientBidding = " + isClientBidding() + ",msg=" + recyclerAdData.getData().getPrice());
        // With client bidding, the price comes straight from the network ad data. Otherwise 0 is
        // returned and no client-side price is offered.
        if (isClientBidding()) {
            return recyclerAdData.getData().getPrice();
        } else {
            return 0;
        }

    }

    /***
     * 广告素材类型
     */
    @Override
    public int getExpressAdMaterialType() {
        return 19;
    }

    /**
     * 是否是模板feed,透传广告返回false
     * 模板广告返回true
     */
    @Override
    public boolean isFeedExpress() {
        return true;
    }
}
