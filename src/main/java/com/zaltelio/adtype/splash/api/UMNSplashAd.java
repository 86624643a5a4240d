/*
 * Loads a splash slot through AdLoader, with each source a UMNCustomSplashAdapter, and relays load
 * and display events to a UMNSplashListener. Bid results go to each adapter, show puts the winner
 * into the app's container, and the info objects passed around are expected to be UMNSplashInfo.
 */
package com.zaltelio.adtype.splash.api;

import android.content.Context;
import android.view.ViewGroup;

import com.zaltelio.adtype.splash.custom.UMNCustomSplashAdapter;
import com.zaltelio.common.AdEventListener;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.BidResult;
import com.zaltelio.core.AdLoader;
import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * A splash ad of one UMN slot. Creating it starts the load; the listener hears the result later.
 */
public class UMNSplashAd extends AdLoader<UMNCustomSplashAdapter> {
    private final UMNSplashListener listener;

    public UMNSplashAd(Context context, UMNSplashParams params, UMNSplashListener listener) {
        super(context, params, UMNCustomSplashAdapter.class);
        this.listener = listener;
        load();
    }

    @Override
    protected void loadSource(UMNCustomSplashAdapter adapter, AdLoadConfig config, AdLoadListener loadListener) {
        // These are set before loadSplashAd, because the adapter reports its load and display
        // events through these fields.
        adapter.mBaseAdConfig = config;
        adapter.loadListener = loadListener;
        adapter.eventListener = new AdEventListener() {
            @Override
            public void onAdClick(UMNAdInfo info) {
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(UMNAdInfo info) {
                listener.onAdExposure();
            }

            @Override
            public void onAdDismiss(UMNAdInfo info) {
                // Inverts skipped into isTimeout: a skip (true) gives false, and an ended
                // countdown (false) gives true; the cast needs the adapter's UMNSplashInfo.
                listener.onAdDismiss(!((UMNSplashInfo) info).skipped);
            }

            @Override
            public void onShowError(ErrorInfo errorInfo) {
                listener.showError(new UMNError(errorInfo));
            }
        };
        adapter.loadSplashAd(context, config);
    }

    @Override
    protected void notifyWin(UMNCustomSplashAdapter adapter, UMNAdInfo info, BidResult result) {
        adapter.notifyWin(result);
    }

    @Override
    protected void notifyLoss(UMNCustomSplashAdapter adapter, UMNAdInfo info, BidResult result) {
        adapter.notifyLoss(result);
    }

    @Override
    protected void onLoaded(UMNAdInfo info) {
        // Casts to UMNSplashInfo, so the adapter must report its splashInfo, not a plain
        // UMNAdInfo.
        listener.onAdLoadSuccess((UMNSplashInfo) info);
    }

    @Override
    protected void onFailed(UMNError error) {
        listener.onError(error);
    }

    public boolean isValid() {
        // Delegates to the winner, whose isValid accepts only adFlowStatus 30; returns false when
        // there is no winner.
        return winner != null && winner.isValid();
    }

    public void show(ViewGroup container) {
        if (winner != null) {
            winner.show(container);
        }
    }

    public void destroy() {
        // Destroys every adapter, the winner included.
        for (UMNCustomSplashAdapter adapter : adapters) {
            adapter.destory();
        }
    }
}
