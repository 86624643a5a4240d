package com.lantedex.feed.common;

import com.lantedex.api.bean.UMTErrorInfo;
import com.lantedex.api.bean.UMTFeedAd;
import com.lantedex.api.bean.UMTFeedAdListener;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.BaseAdLoader;
import com.lantedex.common.interfaces.IAdnBridge;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.feed.api.UMTCustomFeedAdBean;
import com.lantedex.feed.api.UMTCustomFeedAdapter;
import com.lantedex.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes one feed request's result to the app's listener on the main thread: one UMTFeedAd per
 * bean of the winning adapter.
 */
public class FeedCallBack implements BaseAdLoader.LoadCallBack {
    private final UMTFeedAdListener listener;

    public FeedCallBack(UMTFeedAdListener listener) {
        this.listener = listener;
    }

    /**
     * A winner without beans counts as no fill, since the app takes the first ad of the list.
     */
    @Override
    public void onLoadSuccess(AdBean ad, IAdnBridge info) {
        final List<UMTFeedAd> feedAds = new ArrayList<>();
        List<UMTCustomFeedAdBean> beans = ((UMTCustomFeedAdapter) info).getFeedAdList();
        if (beans != null) {
            for (UMTCustomFeedAdBean bean : beans) {
                feedAds.add(new UMTFeedAd(bean));
            }
        }
        if (feedAds.isEmpty()) {
            onLoadFail(ad, new AdError2(ErrorConstant.TOTAL_REQUEST_FILA, ad.errorRecord.adnErrorInfos));
            return;
        }
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(feedAds);
            }
        });
    }

    @Override
    public void onLoadFail(final AdBean ad, final AdError2 error) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UMTErrorInfo(error, ad));
            }
        });
    }
}
