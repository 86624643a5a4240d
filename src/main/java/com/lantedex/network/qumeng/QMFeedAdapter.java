/*
 * Requests one feed ad for the configured slot from the ad network and wraps the result for the
 * mediation layer. load builds the request parameters with a load listener, gets a request object
 * from the SDK manager singleton and invokes it. Later the listener stores the returned object and
 * wraps it in an express or native bean, depending on the render type. It then reports success or
 * failure through the base class callbacks.
 */
package com.lantedex.network.qumeng;

import android.content.Context;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class QMFeedAdapter extends UMTCustomFeedAdapter {
    public final static String TAG = QMFeedAdapter.class.getSimpleName();


    /**
     * Holds the object delivered by the most recent onADLoaded. Each successful load replaces it,
     * and it is passed straight to the bean that handles its display.
     */
    private IMultiAdObject feedAd;

    @Override
    public void load(Context context, UMTAdConfig adConfig, UMTAdnServerConfig serverConfig) {


        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(serverConfig.getAdnSlotId())// 广告位id
                .adType(3)// 请求广告类型 3信息流
                .adCount(1) // 请求的广告数量，传1
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject multiAdObject) {
                        showLog(TAG, "onADLoaded: ");
                        feedAd = multiAdObject;
                        try {
                            // The list stays empty when the render type is neither 1 nor 2, and
                            // that empty list is still passed to callLoadAdSucc.
                            List feedAdBeans = new ArrayList<>();
                            // 1: 模板渲染, 2: 自渲染
                            if (getRenderType() == 1) {
                                QMFeedExpressAd feedExpressAd = createFeedAd(QMFeedExpressAd.class);
                                feedExpressAd.init(feedAd);
                                feedAdBeans.add(feedExpressAd);
                            } else if (getRenderType() == 2) {
                                QMFeedNativeAd nativeAd = createFeedAd(QMFeedNativeAd.class);
                                nativeAd.init(feedAd, context);
                                feedAdBeans.add(nativeAd);
                            }
                            callLoadAdSucc(feedAdBeans);
                        } catch (Exception e) {
                            callLoadFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(), ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
                            showException(e);
                        }

                    }

                    @Override
                    public void onAdFailed(String message) {
                        showLog(TAG, "onAdFailed: " + message);
                        callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), message);
                    }
                })
                .build();

        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // If the manager returns no request object, the load fails at once and the network is
        // never invoked.
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(adRequestParam);
        } else {
            callLoadFail(ErrorConstant.ADN_LOAD_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_FAIL.getMsg());
        }
    }

    @Override
    public void destroy() {

    }
}
