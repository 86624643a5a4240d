package com.lantedex.feed.api;

import android.content.Context;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.UMTFeedAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.common.BaseAdLoader;
import com.lantedex.feed.common.FeedCallBack;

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

    public void loadFeedAd(Context context, UMTAdConfig config, AdBean ad, UMTFeedAdListener listener) {
        this.ad = ad;
        callBack = new FeedCallBack(listener);

        loadAd(context, config, new LoadResultListener(TAG, ad, callBack));
    }
}
