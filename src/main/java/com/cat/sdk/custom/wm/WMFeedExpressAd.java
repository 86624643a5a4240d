/*
 * Holds the rendered express view and eCPM that WMFeedAdapter passes to init, and exposes them to
 * the feed platform as an express ad.
 */
package com.cat.sdk.custom.wm;

import android.app.Activity;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

public class WMFeedExpressAd extends UMTCustomFeedAdBean {

    private static final String tag = "WMFeedExpressAd";
    private double cpm = 0;
    private View mView;

    public void init(View view, double cpm) {
        this.cpm = cpm;
        this.mView = view;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void register(Activity context, UMTFeedAdView feedAdView, UMTFeedExtraInfo extraInfo) {
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        return AdnReadyStatus.ADN_NOT_READY;
    }


    @Override
    public void renderView() {
        DeveloperLog.LogE(tag, "renderView");
    }

    /**
     * Returns null until init has run.
     */
    @Override
    public View getExpressView() {
        DeveloperLog.LogE(tag, "getExpressView mView=" + mView);
        return mView;
    }

    /**
     * Under client bidding the eCPM is truncated to a long (35.9 becomes 35); otherwise the price
     * is 0.
     */
    @Override
    public long getBiddingPrice() {
        DeveloperLog.LogE(tag, "getBiddingPrice isClientBidding = " + isClientBidding() + ",msg=" + cpm);
        if (isClientBidding()) {
            return (long) cpm;
        }
        return 0;
    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }

    @Override
    public int getExpressAdMaterialType() {
        return 19;
    }
}
