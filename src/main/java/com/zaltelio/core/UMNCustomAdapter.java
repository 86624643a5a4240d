package com.zaltelio.core;

import com.zaltelio.common.AdLoadListener;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.LogUtils;

/**
 * What the splash, interstitial and reward video adapter bases share: the fields UMN sets before
 * the load and what the ad asks of a loaded adapter.
 *
 * @param <L> the show-event listener of the format
 */
public abstract class UMNCustomAdapter<L> {
    protected static final String customTag = "-----UMNCustom";

    public L eventListener;
    public AdLoadListener loadListener;
    /**
     * The adapter's phase; 50 means showing. A splash adapter also passes 20 (data loaded) and 30
     * (rendered and cached).
     */
    public int adFlowStatus;
    public AdLoadConfig mBaseAdConfig;

    public abstract boolean isValid();

    public abstract void destory();

    public void showLog(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }
}
