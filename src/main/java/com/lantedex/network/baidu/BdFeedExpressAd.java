/*
 * Wraps one express feed response as a feed ad bean. init stores the response and attaches
 * dislike, close and interaction listeners that forward SDK events to the matching base-class
 * callbacks. The other methods read the stored response for readiness, rendering, the express
 * view, the bidding price and the material type. init must run before renderView and
 * getExpressView, which use the response without a null check.
 */
package com.lantedex.network.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.UMTFeedExtraInfo;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTFeedAdView;
import com.lantedex.utils.BaseUtils;

public class BdFeedExpressAd extends UMTCustomFeedAdBean {
    public static final String TAG = "BdFeedExpressAd";
    private ExpressResponse expressResponse;

    public void init(ExpressResponse response){
        expressResponse = response;
        response.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
                callDislikeShow();
                showLog(TAG,"onDislikeWindowShow");
            }

            @Override
            public void onDislikeItemClick(String reason) {
                showLog(TAG,"onDislikeItemClick");
                // Picking a dislike reason dismisses the ad and then reports the dislike with the
                // reason text; closing the window without a pick only reports a cancel.
                callAdDismiss();
                callDislikeClick(-1,reason,0);
            }

            @Override
            public void onDislikeWindowClose() {
                showLog(TAG,"onDislikeWindowClose");
                callDislikeCancel();
            }
        });
        response.setAdCloseListener(new ExpressResponse.ExpressCloseListener() {
            @Override
            public void onAdClose(ExpressResponse expressResponse) {
                showLog(TAG,"onAdClose");
                // Closing the ad also reports a dismiss, so callAdDismiss can be reached from both
                // this listener and the dislike path.
                callAdDismiss();
            }
        });
        response.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                showLog(TAG,"onAdClicked");
                callAdClick();
            }

            @Override
            public void onAdExposed() {
                showLog(TAG,"onAdExposure");
                callAdShow();
            }

            @Override
            public void onAdRenderFail(View view, String msg, int code) {
                showLoge(TAG,"onAdRenderFail code:"+code+" msg:"+msg);
                // Render results go to callRenderFail and callRenderSucc; the view and size
                // arguments are not used.
                callRenderFail(""+code,msg);
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                showLog(TAG,"onAdRenderSuccess");
                callRenderSucc();
            }

            @Override
            public void onAdUnionClick() {
                // onAdUnionClick is only logged and raises no click callback.
                showLog(TAG,"onAdUnionClick");
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public AdnReadyStatus getReadyStatus() {
        // Ready only when a response is stored and it reports ready for the context from
        // BaseUtils; before init this is not ready.
        if(expressResponse != null && expressResponse.isReady(BaseUtils.getContext())){
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void renderView() {
        showLog(TAG,"renderView");
        // renderView returns nothing; the render outcome reaches the base class only through the
        // interaction listener set in init.
        expressResponse.render();
    }

    @Override
    public void register(Activity activity, UMTFeedAdView feedAdView, UMTFeedExtraInfo extraInfo) {
    }

    @Override
    public long getBiddingPrice() {
        // A price is given only for client bidding with a stored response, converted from the ecpm
        // level by getIntegerValue; otherwise it is 0.
        if (isClientBidding() && expressResponse != null) {
            showLog(TAG, "price:" + expressResponse.getECPMLevel());
            return getIntegerValue(expressResponse.getECPMLevel());
        }
        return 0;
    }

    @Override
    public View getExpressView() {
        return expressResponse.getExpressAdView();
    }

    @Override
    public int getExpressAdMaterialType() {
        // 1: video material, 19: express feed material
        if(expressResponse != null && expressResponse.getAdData() != null && !TextUtils.isEmpty(expressResponse.getAdData().getVideoUrl())){
            return 1;
        }
        return  19;
    }

    @Override
    public boolean isFeedExpress() {
        return true;
    }

}
