/*
 * Loads a reward video slot through AdLoader, with each source a UMNCustomRewardAdapter, and
 * relays load results and play events to a UMNRewardListener. Bid results go to each adapter
 * itself, show and isValid use winner, and destroy releases every adapter.
 */
package com.zaltelio.adtype.reward.api;

import android.app.Activity;
import android.content.Context;

import com.zaltelio.adtype.reward.custom.UMNCustomRewardAdapter;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.BidResult;
import com.zaltelio.common.RewardEventListener;
import com.zaltelio.core.AdLoader;
import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * A reward video ad of one UMN slot. Creating it starts the load; the listener hears the result
 * later.
 */
public class UMNRewardAd extends AdLoader<UMNCustomRewardAdapter> {
    private final UMNRewardListener listener;

    public UMNRewardAd(Context context, UMNRewardParams params, UMNRewardListener listener) {
        super(context, params, UMNCustomRewardAdapter.class);
        this.listener = listener;
        // load() runs after listener is set, so a result that arrives during it finds the listener
        // ready.
        load();
    }

    @Override
    protected void loadSource(UMNCustomRewardAdapter adapter, AdLoadConfig config, AdLoadListener loadListener) {
        // The config and both listeners are set before loadRewardAd, because the adapter reports
        // its load and later its play events through them.
        adapter.mBaseAdConfig = config;
        adapter.loadListener = loadListener;
        // Each adapter event is passed on without its UMNAdInfo, so the app cannot tell which
        // source raised it.
        adapter.eventListener = new RewardEventListener() {
            @Override
            public void onAdShow(UMNAdInfo info) {
                listener.onAdShow();
            }

            @Override
            public void onVideoPlayStart(UMNAdInfo info) {
                listener.onVideoPlayStart();
            }

            @Override
            public void onAdClick(UMNAdInfo info) {
                listener.onAdClicked();
            }

            @Override
            public void onVideoPlayComplete(UMNAdInfo info) {
                listener.onVideoPlayComplete();
            }

            @Override
            public void onAdDismiss(UMNAdInfo info) {
                listener.onAdDismiss();
            }

            @Override
            public void onRewardVerify(UMNAdInfo info) {
                listener.onRewardVerify();
            }

            @Override
            public void onShowError(ErrorInfo errorInfo) {
                // A show-time failure goes to onVideoPlayError, kept apart from the load failure
                // that reaches onError.
                listener.onVideoPlayError(new UMNError(errorInfo));
            }
        };
        adapter.loadRewardAd(context, config);
    }

    @Override
    protected void notifyWin(UMNCustomRewardAdapter adapter, UMNAdInfo info, BidResult result) {
        adapter.notifyWin(result);
    }

    @Override
    protected void notifyLoss(UMNCustomRewardAdapter adapter, UMNAdInfo info, BidResult result) {
        adapter.notifyLoss(result);
    }

    @Override
    protected void onLoaded(UMNAdInfo info) {
        listener.onAdLoadSuccess(info);
    }

    @Override
    protected void onFailed(UMNError error) {
        listener.onError(error);
    }

    public boolean isValid() {
        // Returns false while no winner is set, so an app can call it before the load ends.
        return winner != null && winner.isValid();
    }

    public void show(Activity activity) {
        if (winner != null) {
            winner.show(activity);
        }
    }

    public void destroy() {
        // Destroys every adapter, the winner included, unlike the native loader, which spares the
        // winning ad.
        for (UMNCustomRewardAdapter adapter : adapters) {
            adapter.destory();
        }
    }
}
