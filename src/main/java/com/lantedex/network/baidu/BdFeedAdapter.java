/*
 * Loads feed ads through a native manager created per call from the server slot id, choosing the
 * request path from the render type; any value other than 1 or 2 fails at once with the render
 * type error. Both listeners wrap each returned response in a bean made by createFeedAd and
 * initialised with that response, then hand the whole list to callLoadAdSucc. Failure and no-ad
 * callbacks both become load failures. The manager is a local, so nothing outlives load and
 * destroy only logs.
 */
package com.lantedex.network.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class BdFeedAdapter extends UMTCustomFeedAdapter {
    public static final String TAG = "BdFeedAdapter";
    @Override
    public void load(Context context, UMTAdConfig umtAdConfig, UMTAdnServerConfig serverConfig) {
        String slotId = serverConfig.getAdnSlotId();
        // The manager is not stored in a field, so destroy has nothing of it to release.
        BaiduNativeManager nativeManager = new BaiduNativeManager(context, slotId);
        // render type 2: native feed, render type 1: express feed
        if (this.getRenderType() == 2) {
            BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    // Any exception while wrapping turns the whole batch into one load failure,
                    // with the exception message appended to the error text; for three responses
                    // where the third init throws, the two built beans are dropped and no success
                    // is reported.
                    try {
                        showLog(TAG, "onFeedAdLoad");
                        // An empty response list still reaches callLoadAdSucc, with an empty bean
                        // list.
                        ArrayList<UMTCustomFeedAdBean> feedAdBeans = new ArrayList<>();
                        for (NativeResponse item:list) {
                            // Beans come from createFeedAd, already of the requested class.
                            // init then attaches the response before the bean is added.
                            BdFeedNativeAd bdFeedNativeAd = createFeedAd(BdFeedNativeAd.class);
                            bdFeedNativeAd.init(item);
                            feedAdBeans.add(bdFeedNativeAd);
                        }
                        callLoadAdSucc(feedAdBeans);
                    }catch (Exception e){
                        callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg()+e.getMessage());
                        showException(e);
                    }
                }

                @Override
                public void onNativeFail(int code, String msg, NativeResponse nativeResponse) {
                    showLoge(TAG,"onNativeFail code:"+code+" msg:"+msg);
                    // Failure and no-ad both end the load as a failure; the int code is passed as
                    // its decimal string, so code 0 becomes "0".
                    callLoadFail(""+code,msg);
                }

                @Override
                public void onNoAd(int code, String msg, NativeResponse nativeResponse) {
                    showLoge(TAG,"onNoAd code:"+code+" msg:"+msg);
                    callLoadFail(""+code,msg);
                }

                @Override
                public void onVideoDownloadSuccess() {
                    // The video download callbacks and onLpClosed are only logged and change no
                    // load state.
                    showLog(TAG,"onVideoDownloadSuccess");
                }

                @Override
                public void onVideoDownloadFailed() {
                    showLog(TAG,"onVideoDownloadFailed");
                }

                @Override
                public void onLpClosed() {
                    showLog(TAG,"onLpClosed");
                }

            };
            // Loading passes null for the first argument; results arrive only through
            // feedAdListener.
            nativeManager.loadFeedAd(null, feedAdListener);
        }else if(this.getRenderType() == 1){
            BaiduNativeManager.ExpressAdListener expressAdListener = new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onNativeLoad(List<ExpressResponse> list) {
                    try {
                        showLog(TAG, "onFeedAdLoad");
                        // The express path mirrors the native one, differing only in the response
                        // type and the bean class, BdFeedExpressAd.
                        ArrayList<UMTCustomFeedAdBean> feedAdBeans = new ArrayList<>();
                        for (ExpressResponse item:list) {
                            BdFeedExpressAd bdFeedExpressAd = createFeedAd(BdFeedExpressAd.class);
                            bdFeedExpressAd.init(item);
                            feedAdBeans.add(bdFeedExpressAd);
                        }
                        callLoadAdSucc(feedAdBeans);
                    }catch (Exception e){
                        callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg()+e.getMessage());
                        showException(e);
                    }
                }

                @Override
                public void onNativeFail(int code, String msg, ExpressResponse expressResponse) {
                    showLoge(TAG,"onNativeFail code:"+code+" msg:"+msg);
                    callLoadFail(""+code,msg);
                }

                @Override
                public void onNoAd(int code, String msg, ExpressResponse expressResponse) {
                    showLoge(TAG,"onNoAd code:"+code+" msg:"+msg);
                    callLoadFail(""+code,msg);
                }

                @Override
                public void onVideoDownloadSuccess() {
                    showLog(TAG,"onVideoDownloadSuccess");
                }

                @Override
                public void onVideoDownloadFailed() {
                    showLog(TAG,"onVideoDownloadFailed");
                }

                @Override
                public void onLpClosed() {
                    showLog(TAG,"onLpClosed");
                }

            };
            nativeManager.loadExpressAd(null, expressAdListener);
        }else {
            // This failure is logged at normal level, unlike the SDK failures above, then reported
            // with the render type error constants.
            showLog(TAG,"onError code:"+ErrorConstant.ADN_RENDER_TYPE_ERROR.getCode()+" msg:"+ErrorConstant.ADN_RENDER_TYPE_ERROR.getMsg());
            callLoadFail(ErrorConstant.ADN_RENDER_TYPE_ERROR.getCodeString(), ErrorConstant.ADN_RENDER_TYPE_ERROR.getMsg());
        }
    }

    @Override
    public void destroy() {
        showLog(TAG,"destroy");
    }
}
