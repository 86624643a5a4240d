package com.lantedex.feed.api;

import android.content.Context;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTFeedAdListener;
import com.lantedex.base.adapter.AdnAdapter;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.AdCacheListener;
import com.lantedex.common.BaseAdLoader;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.common.FeedCallBack;
import com.lantedex.utils.log.LogUtils;

/**
 * Feed load flow, on the pattern of InterstitialManager. Each loaded bean is shown through its
 * own UMTFeedAd.
 */
public class FeedManager extends BaseAdLoader {
    public static final String TAG = "FeedManager";

    public FeedCallBack callBack;

    @Override
    public void init(UMTAdConfig adConfig) {

    }

    public void loadFeedAd(Context context, UMTAdConfig config, final AdBean ad, UMTFeedAdListener listener) {
        this.ad = ad;
        callBack = new FeedCallBack(listener);

        loadAd(context, config, new AdCacheListener() {
            @Override
            public void onAdCacheSuccess(IAdnBridge info) {
                successAdapter = (AdnAdapter) info;
                callBack.onLoadSuccess(ad, info);
            }

            @Override
            public void onNoAdError(IAdnBridge info, AdError2 error) {
                LogUtils.error(TAG, "onNoAdError:" + error.toString());
                error.adnErrorInfos = ad.errorRecord.adnErrorInfos;
                callBack.onLoadFail(ad, error);
            }

            @Override
            public void onTimeout() {
                LogUtils.error(TAG, "onTimeout:");
                ad.isTimeout = true;
                IAdnBridge info = getSuccInfo();
                if (info != null) {
                    successAdapter = (AdnAdapter) info;
                    callBack.onLoadSuccess(ad, info);
                } else {
                    callBack.onLoadFail(ad, new AdError2(ErrorConstant.TOTAL_TIME_OUT, ad.errorRecord.adnErrorInfos));
                }
            }
        });
    }
}
