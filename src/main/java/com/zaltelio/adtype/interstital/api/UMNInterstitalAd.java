/*
 * Loads one interstitial for a UMN slot. The base AdLoader calls the hooks here and holds adapters
 * and winner, while this class relays the results to the app's UMNInterstitalListener. Load
 * success and failure come through onLoaded and onFailed. Show events go from each adapter's
 * eventListener to the same app listener. show and isValid act only on winner.
 */
package com.zaltelio.adtype.interstital.api;

import android.app.Activity;
import android.content.Context;

import com.zaltelio.adtype.interstital.custom.UMNCustomInterstitalAdapter;
import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.BidResult;
import com.zaltelio.core.AdLoader;
import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.AdEventListener;

/**
 * An interstitial ad of one UMN slot. Creating it starts the load; the listener hears the result
 * later.
 */
public class UMNInterstitalAd extends AdLoader<UMNCustomInterstitalAdapter> {
    private final UMNInterstitalListener listener;

    public UMNInterstitalAd(Context context, UMNInterstitalParams params, UMNInterstitalListener listener) {
        super(context, params, UMNCustomInterstitalAdapter.class);
        // listener is set before load, because load can reach the hooks that call it.
        this.listener = listener;
        load();
    }

    @Override
    protected void loadSource(UMNCustomInterstitalAdapter adapter, AdLoadConfig config, AdLoadListener loadListener) {
        // All three fields are set before loadInterstitalAd, so the adapter can report its result
        // or events from inside that call.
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
                listener.onAdDismiss();
            }

            @Override
            public void onShowError(ErrorInfo errorInfo) {
                // The adapter's ErrorInfo is wrapped in a UMNError. This is the show-time error,
                // kept apart from onError, which reports load failures.
                listener.showError(new UMNError(errorInfo));
            }
        };
        adapter.loadInterstitalAd(context, config);
    }

    @Override
    protected void notifyWin(UMNCustomInterstitalAdapter adapter, UMNAdInfo info, BidResult result) {
        // The bid result goes to the adapter unchanged; notifyLoss below does the same for losers.
        adapter.notifyWin(result);
    }

    @Override
    protected void notifyLoss(UMNCustomInterstitalAdapter adapter, UMNAdInfo info, BidResult result) {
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
        // Returns false before a winner exists; otherwise it returns the winner's own answer.
        return winner != null && winner.isValid();
    }

    public void show(Activity activity) {
        // Before a winner exists, show does nothing and no listener call reports it.
        if (winner != null) {
            winner.show(activity);
        }
    }

    public void destroy() {
        // Every adapter the loader holds is released, not just the winner.
        for (UMNCustomInterstitalAdapter adapter : adapters) {
            adapter.destory();
        }
    }
}
