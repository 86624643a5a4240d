/*
 * Holds the view and eCPM of a loaded BeiZi feed ad as a template ("express") bean. The adapter
 * fills it through init and reports its render itself, so renderView only logs, and getExpressView
 * returns null until init has run.
 */
package com.cat.sdk.custom.bz;

import android.app.Activity;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

/**
 * BeiZi 模板渲染bean
 */
public class BZFeedExpressAd extends UMTCustomFeedAdBean {
    private static final String tag = "BZFeedExpressAd";
    private View mView;
    private double cpm = 0;

    public void init(View view, double ecpm) {
        this.cpm = ecpm;
        this.mView = view;
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void renderView() {
        DeveloperLog.LogE(tag, "renderView");
    }

    @Override
    public View getExpressView() {
        DeveloperLog.LogE(tag, "getExpressView mView=" + mView);
        return mView;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo extraInfo) {


    }

    @Override
    public long getBiddingPrice() {
        DeveloperLog.LogE(tag,"getBiddingPrice isClientBidding = "+isClientBidding()+",msg="+cpm);
        // The cast truncates toward zero, so an eCPM of 12.7 reports 12; outside client bidding
        // the price is always 0.
        return isClientBidding() ? (long) cpm : 0;
    }

    @Override
    public int getExpressAdMaterialType() {
        return 19;
    }
}
