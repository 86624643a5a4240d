package com.lantedex.api.bean;

import java.util.List;

/**
 * Feed ad load result, called on the main thread.
 */
public interface UMTFeedAdListener {

    void onAdLoaded(List<UMTFeedAd> ads);

    void onError(UMTErrorInfo error);
}
