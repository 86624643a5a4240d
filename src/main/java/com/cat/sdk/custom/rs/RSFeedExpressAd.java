/*
 * Carries a feed ad that the SDK has already rendered. RSFeedAdapter calls init once render
 * succeeds, and from then on the bean returns the stored view as its express view. It also reports
 * the stored price for client bidding and destroys the SDK ad on onDestroy. register and
 * renderView do no work, because the view is already built.
 */
package com.cat.sdk.custom.rs;

import android.app.Activity;
import android.view.View;

import cn.vlion.ad.inland.core.feed.VlionFeedAd;

import com.cat.sdk.utils.DeveloperLog;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

public class RSFeedExpressAd extends UMTCustomFeedAdBean {

    private static final String tag = "RSFeedExpressAd";
    private double cpm = 0;
    private VlionFeedAd vlionFeedAd;
    private View vlionView;

    public void init(View view, double ecpm, VlionFeedAd vlionFeedAd) {
        this.cpm = ecpm;
        this.vlionView = view;
        this.vlionFeedAd = vlionFeedAd;
    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo extra) {

    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        // Returns ADN_NOT_READY no matter whether init has run.
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void onDestroy() {
        // The field is nulled after destroy, so a second onDestroy call does nothing.
        if (vlionFeedAd != null) {
            vlionFeedAd.destroy();
            vlionFeedAd = null;
        }
    }

    @Override
    public void renderView() {
        DeveloperLog.LogE(tag, "renderView");
    }

    @Override
    public View getExpressView() {
        DeveloperLog.LogE(tag, "getExpressView vlionView=" + vlionView);
        // Stays null until RSFeedAdapter calls init.
        return vlionView;

    }

    @Override
    public int getExpressAdMaterialType() {
        return 19;
    }

    @Override
    public long getBiddingPrice() {
        DeveloperLog.LogE(tag, "getBiddingPrice isClientBidding = " + isClientBidding() + ",msg=" + cpm);
        // The price is truncated toward zero, so a cpm of 12.7 gives 12. Without client bidding
        // the result is 0.
        if (isClientBidding()) {
            return (long) cpm;
        } else {
            return 0;
        }
    }
}
