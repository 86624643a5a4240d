/*
 * Lets the owner of a feed ad bean receive its show, click, dismiss, show-error and render
 * results; each callback names the bean, so one listener can serve several.
 */
package com.lantedex.feed.common;

import com.lantedex.base.bean.AdError2;
import com.lantedex.feed.api.UMTCustomFeedAdBean;

/**
 * Show-phase and render events of one feed ad bean.
 */
public interface FeedEventListener {

    void onAdShow(UMTCustomFeedAdBean bean);

    void onAdClick(UMTCustomFeedAdBean bean);

    void onAdDismiss(UMTCustomFeedAdBean bean);

    void onAdShowError(UMTCustomFeedAdBean bean, AdError2 error);

    void onRenderSucc(UMTCustomFeedAdBean bean);

    void onRenderFail(UMTCustomFeedAdBean bean, AdError2 error);
}
