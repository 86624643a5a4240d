/*
 * Wraps one express-rendered TTFeedAd and forwards its SDK events to the inherited callback
 * methods. init must run first: it stores the ad and attaches render and video listeners, which
 * turn render results, clicks, impressions and video playback changes into the matching
 * callRender, callAd and callVideo calls. register later attaches the dislike callback for an
 * activity, renderView asks the SDK to render, and getExpressView returns the SDK's view.
 * Readiness, material type and bidding price are all read from the stored ad and its mediation
 * manager.
 */
package com.lantedex.network.gromore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;

public class GMFeedExpressAd extends UMTCustomFeedAdBean {

    private static final String TAG = "GMFeedExpressAd";

    private TTFeedAd expressResponse;


    public void init(final TTFeedAd expressResponse) {
        this.expressResponse = expressResponse;
        // Render success or failure arrives here after renderView calls render(); failure codes
        // are converted to strings before being reported.
        this.expressResponse.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                showLog(TAG, "onRenderSuccess");
                callRenderSucc();
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                showLoge(TAG, "onRenderFail code:" + code + "   msg:" + message);
                callRenderFail(code + "", message);
            }

            @Override
            public void onAdClick() {
                showLog(TAG, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdShow() {
                showLog(TAG, "onAdShow");
                // The show price is only logged, and only when both the mediation manager and its
                // show eCPM exist; the impression is reported either way.
                if (expressResponse.getMediationManager() != null && expressResponse.getMediationManager().getShowEcpm() != null) {
                    showLog(TAG, "show price:" + expressResponse.getMediationManager().getShowEcpm().getEcpm());
                }
                callAdShow();
            }
        });

        this.expressResponse.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {
                showLoge(TAG, "onVideoLoad");
                callVideoLoaded();
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                showLoge(TAG, "onVideoError code:" + errorCode + "   i1:" + extraCode);
                // Both the error code and the extra code are passed on as strings.
                callVideoError(errorCode + "", extraCode + "");
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                showLog(TAG, "onVideoAdStartPlay");
                callVideoStart();
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                showLog(TAG, "onVideoAdPaused");
                callVideoPause();
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                showLog(TAG, "onVideoAdContinuePlay");
                callVideoResume();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                showLog(TAG, "VideoAdListener onProgressUpdate current:" + current + " duration:" + duration);
                callVideoProgressUpdate(current, duration);
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                showLog(TAG, "onVideoAdComplete");
                callVideoFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        showLog(TAG,"destroy");
        // When init was never called there is no SDK ad, so only the log line runs.
        if(expressResponse != null){
            expressResponse.destroy();
        }
    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        showLog(TAG,"getReadyStatus");
        // A missing mediation manager counts as not ready, the same as a manager whose isReady
        // returns false.
        if(expressResponse.getMediationManager() != null){
            if(expressResponse.getMediationManager().isReady()){
                return AdnReadyStatus.ADN_READY;
            }else{
                return AdnReadyStatus.ADN_NOT_READY;
            }
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo feedExtraInfo) {

        expressResponse.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                showLog(TAG, "DislikeCallback onShow");
                callDislikeShow();
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // A dislike selection reports a dismiss first, then the click, with enforce mapped
                // to 1 for true and 0 for false.
                showLog(TAG,"DislikeCallback onDismiss");
                callAdDismiss();
                callDislikeClick(position,value,enforce?1:0);
            }

            @Override
            public void onCancel() {
                showLog(TAG,"DislikeCallback onCancel");
                callDislikeCancel();
            }
        });


    }

    @Override
    public int getExpressAdMaterialType() {
        if(expressResponse != null){
            // map the SDK image mode to the material type
            int imageMode = expressResponse.getImageMode();
            // Unlisted modes fall through to 0, as does a null ad; for example, modes 5, 15 and
            // 166 all give 1, while mode 131 gives 19.
            switch (imageMode){
                case 2:
                    return 10;
                case 3:
                    return 11;
                case 4:
                    return 12;
                case 5:
                case 15:
                case 166:
                    return 1;
                case 16:
                case 131:
                    return 19;
            }
            return 0;
        }else {
            return 0;
        }
    }

    @Override
    public void renderView() {
        showLog(TAG,"renderView");
        expressResponse.render();
    }

    @Override
    public View getExpressView() {
        return expressResponse.getAdView();
    }

    @Override
    public long getBiddingPrice(){
        // The price stays 0 unless client bidding is on.
        long price = 0;
        if (isClientBidding()) {
            // The best eCPM text is parsed with getIntegerValue only when the manager, the best
            // eCPM and its text are all present.
            if(expressResponse.getMediationManager()!=null&&expressResponse.getMediationManager().getBestEcpm()!=null
            &&!TextUtils.isEmpty(expressResponse.getMediationManager().getBestEcpm().getEcpm())){
                price = getIntegerValue(expressResponse.getMediationManager().getBestEcpm().getEcpm());
            }

            showLog(TAG, "price" + price);
            // A price of zero or below falls back to GMUtils.getBestPriceInCacheNew, whose result
            // is cast to int before being stored back in the long.
            if (price <= 0) {
                price = (int) GMUtils.getBestPriceInCacheNew(expressResponse);
                showLog(TAG, "hprice" + price);
            }
        }

        return price;
    }

    @Override
    public boolean isFeedExpress() {
        // This is always true, marking the wrapper the adapter chooses when the mediation manager
        // reports isExpress.
        return true;
    }
}
