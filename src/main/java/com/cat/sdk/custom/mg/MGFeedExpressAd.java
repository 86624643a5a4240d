/*
 * Wraps one loaded MG feed ad as a template-rendered feed bean for the mediation layer.
 * MGFeedAdapter calls init with the loading context and the MG ad. renderView then attaches an
 * interaction listener and starts rendering, and that listener forwards show, click, dislike and
 * render results to the base callbacks. getExpressView returns the MG view built for the stored
 * activity, and getBiddingPrice reports the MG eCPM only under client bidding. onDestroy drops the
 * MG ad reference, so the view, render and price methods expect init to have run and onDestroy not
 * to have run yet.
 */
package com.cat.sdk.custom.mg;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cat.sdk.utils.DeveloperLog;
import com.mgmobi.main.info.MgAdInteractionListener;
import com.mgmobi.main.info.MgMobiFeedAd;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

/**
 * AdSource Bean - UMTCustomFeedAdBean
 * AdSource - MG feed
 */
public class MGFeedExpressAd extends UMTCustomFeedAdBean {
    private String tag = MGFeedExpressAd.class.getSimpleName();
    private MgMobiFeedAd mgFeed;
    private Activity activity;

    /**
     * The context must be an Activity, since it is cast here and later passed to getFeedView.
     */
    public void init(Context context,MgMobiFeedAd mgFeed){
        this.mgFeed = mgFeed;
        this.activity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        if (mgFeed!=null){
            mgFeed  = null;
        }
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        DeveloperLog.LogE(tag,"AdnReadyStatus");
        return AdnReadyStatus.ADN_READY;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView view, UMTFeedExtraInfo extraInfo) {
        DeveloperLog.LogE(tag,"register");
    }

    @Override
    public void renderView() {
        DeveloperLog.LogE(tag,"renderView");
        // Forward the MG interaction events to the feed ad callbacks
        mgFeed.setMgInteractionListener(new MgAdInteractionListener() {
            @Override
            public void onClicked() {
                DeveloperLog.LogE(tag,"onClicked");
                    callAdClick();
            }

            @Override
            public void onAdShow() {
                DeveloperLog.LogE(tag,"onAdShow");
                   callAdShow();
            }

            @Override
            public void onDislikeClicked() {
                DeveloperLog.LogE(tag,"onDislikeClicked");
                    // A dislike tap is reported to the mediation layer as a dismissal.
                    callAdDismiss();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                DeveloperLog.LogE(tag,"onDownloadTipsDialogShow");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                DeveloperLog.LogE(tag,"onDownloadTipsDialogDismiss");
            }

            @Override
            public void onRenderSuccess() {
                DeveloperLog.LogE(tag,"onRenderSuccess  mgView="+mgFeed.getFeedView(activity));
                callRenderSucc();

            }

            @Override
            public void onRenderFail(String message) {
                DeveloperLog.LogE(tag,"onRenderFail");
                    // MG gives no error code for a render failure, so "0" is passed along with its
                    // message.
                    callRenderFail("0",""+message);
            }
        });
        mgFeed.render();
        }

    @Override
    public View getExpressView() {
        DeveloperLog.LogE(tag,"getExpressView mgView="+mgFeed.getFeedView(activity));
        return mgFeed.getFeedView(activity);
    }

    @Override
    public long getBiddingPrice() {
        DeveloperLog.LogE(tag,"getBiddingPrice isClientBidding = "+isClientBidding()+",msg="+mgFeed.getECPM());
        // Under client bidding the MG eCPM is the price; otherwise 0 is returned.
        if(isClientBidding()){
            //The actual bidding price
            return mgFeed.getECPM();
        }
        return 0;
    }

    @Override
    public int getExpressAdMaterialType() {
        //view type
        return 19;
    }

    @Override
    public boolean isFeedExpress() {
        //Template Render Style
        return true;
    }
}
