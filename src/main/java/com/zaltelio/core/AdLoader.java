/*
 * Fetches the slot's source list as JSON from SdkConfig.current.serverUrl on a background thread,
 * then hands it to a runInMainThread runnable, where every adapter load is started and every
 * answer is counted. Each source gets a SourceListener, and the shared pending counter drops once
 * per source; its drop to zero calls finish. finish picks the loaded source with the highest ecpm,
 * sends notifyWin and notifyLoss, tags the winning info, then calls onLoaded. A failed request, an
 * empty source list or a slot where no source loaded ends in onFailed instead.
 */
package com.zaltelio.core;

import android.content.Context;

import com.zaltelio.common.AdLoadConfig;
import com.zaltelio.common.AdLoadListener;
import com.zaltelio.common.BidResult;
import com.zaltelio.core.api.UMNError;
import com.zaltelio.core.bean.UMNAdInfo;
import com.zaltelio.core.common.BaseDevConfig;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.internal.LogUtils;
import com.zaltelio.internal.SdkConfig;
import com.zaltelio.internal.SlotInfo;
import com.zaltelio.utils.BaseUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The load every UMN ad runs. The slot's sources come from the ad server; each source's custom
 * adapter is made by its class name and loaded with one AdLoadConfig. Once every source has
 * answered, the best price wins: the winner is told notifyWin, the other loaded sources
 * notifyLoss. The result reaches the app's listener on the main thread, never inside the ad's
 * constructor.
 *
 * @param <T> the custom adapter base of the ad's format
 */
public abstract class AdLoader<T> {
    private static final String TAG = "-----UMNAdLoader";

    protected final Context context;
    protected final BaseDevConfig params;
    /**
     * Each adapter made by reflection is cast to this; a class of another type throws
     * ClassCastException, which loadSources reports as that source's -1003 failure.
     */
    private final Class<T> adapterType;
    /**
     * Every adapter made for this ad, loaded or not.
     */
    protected final List<T> adapters = new ArrayList<>();
    /**
     * Kept parallel to loadedInfos: both are appended together when a source loads, so index i of
     * both belongs to one source, in the order the sources answered.
     */
    protected final List<T> loadedAdapters = new ArrayList<>();
    protected final List<UMNAdInfo> loadedInfos = new ArrayList<>();
    /**
     * Sources that have not answered yet; it is changed only in loadSources and sourceDone.
     */
    private int pending;
    private ErrorInfo lastError;
    protected T winner;
    /**
     * Blank, with ecpm 0, until a source wins.
     */
    private UMNAdInfo winnerInfo = new UMNAdInfo(null);

    protected AdLoader(Context context, BaseDevConfig params, Class<T> adapterType) {
        this.context = context;
        this.params = params;
        this.adapterType = adapterType;
    }

    /**
     * Sets the adapter's listeners and starts its load.
     */
    protected abstract void loadSource(T adapter, AdLoadConfig config, AdLoadListener loadListener);

    protected abstract void notifyWin(T adapter, UMNAdInfo info, BidResult result);

    protected abstract void notifyLoss(T adapter, UMNAdInfo info, BidResult result);

    /**
     * For one load(), at most one of onLoaded and onFailed runs, and neither runs while a started
     * source has not answered.
     */
    protected abstract void onLoaded(UMNAdInfo info);

    protected abstract void onFailed(UMNError error);

    /**
     * The winner's info; its getEcpm() is "0" until a source has won.
     */
    public UMNAdInfo getEcpmInfo() {
        return winnerInfo;
    }

    /**
     * Starts the load off the main thread; the subclass calls it last in its constructor.
     */
    protected void load() {
        // HttpURLConnection blocks, so the slot request runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestSources();
            }
        }, "umn-slot").start();
    }

    private void requestSources() {
        final List<SlotInfo> sources = new ArrayList<>();
        ErrorInfo error = null;
        HttpURLConnection connection = null;
        try {
            SdkConfig sdkConfig = SdkConfig.current;
            connection = (HttpURLConnection) new URL(sdkConfig.serverUrl + "/umn/slot?appId="
                    + URLEncoder.encode(sdkConfig.appId, "UTF-8") + "&slotId=" + URLEncoder.encode(params.slotId, "UTF-8")).openConnection();
            // A connect or a read taking over 5000 ms throws and ends as -1002.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status other than 200 is a failure, even another 2xx.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // A body without a sources array leaves the list empty, which loadSources reports as
            // -1000.
            JSONArray array = new JSONObject(read(connection.getInputStream())).optJSONArray("sources");
            for (int i = 0; array != null && i < array.length(); i++) {
                sources.add(new SlotInfo(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            // Any exception, JSON errors included, becomes -1002; loadSources checks the error
            // first, so a partly filled list is dropped.
            error = new ErrorInfo("-1002", "slot request failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final ErrorInfo requestError = error;
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                loadSources(sources, requestError);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private void loadSources(List<SlotInfo> sources, ErrorInfo requestError) {
        if (requestError != null || sources.isEmpty()) {
            onFailed(new UMNError(requestError != null ? requestError : new ErrorInfo("-1000", "no ad source for slot " + params.slotId)));
            return;
        }
        // Set to the full count before the loop, so an answer that arrives while later sources are
        // still being started cannot bring it to zero early.
        pending = sources.size();
        for (SlotInfo source : sources) {
            SourceListener listener = new SourceListener(source);
            try {
                listener.adapter = adapterType.cast(Class.forName(source.adapter).getDeclaredConstructor().newInstance());
                // Added before loadSource, so adapters keeps the server's source order, which
                // finish uses to break ties.
                adapters.add(listener.adapter);
                loadSource(listener.adapter, new AdLoadConfig(source, params), listener);
            } catch (Throwable e) {
                LogUtils.printException(e);
                listener.onNoAdError(new ErrorInfo("-1003", "source " + source.adapter + " failed: " + e));
            }
        }
    }

    /**
     * Ties go to the source listed first.
     */
    private void finish() {
        int best = -1;
        for (T adapter : adapters) {
            int i = loadedAdapters.indexOf(adapter);
            // Walks adapters in source order and looks up each one in loadedAdapters; the strict >
            // keeps the earlier source on a tie. E.g. A at 300, B at 500 and C at 500: best moves
            // to B, C does not beat it, and B wins.
            if (i >= 0 && (best < 0 || loadedInfos.get(i).ecpm > loadedInfos.get(best).ecpm)) {
                best = i;
            }
        }
        // No source loaded, so every source failed, and lastError holds the most recent failure.
        if (best < 0) {
            onFailed(new UMNError(lastError));
            return;
        }
        winner = loadedAdapters.get(best);
        winnerInfo = loadedInfos.get(best);
        BidResult result = new BidResult();
        result.winner = winnerInfo;
        // useWinPrice stays false, so the losers are told the winner's own ecpm.
        result.winPrice = winnerInfo.ecpm;
        for (int i = 0; i < loadedAdapters.size(); i++) {
            if (i == best) {
                notifyWin(winner, winnerInfo, result);
            } else {
                notifyLoss(loadedAdapters.get(i), loadedInfos.get(i), result);
            }
        }
        // The greedy regex drops everything through the last dot, so an adapter in package
        // com.zaltelio.network.ifly gives ifly.
        winnerInfo.extraMap.put("platform_name", winner.getClass().getPackage().getName().replaceFirst(".*\\.", ""));
        winnerInfo.extraMap.put("platform_slot_id", winnerInfo.getBaseAdConfig().slot.slotId);
        LogUtils.debug(TAG, "slot " + params.slotId + " won by " + winner.getClass().getSimpleName() + " at " + winnerInfo.ecpm);
        onLoaded(winnerInfo);
    }

    /**
     * Takes the first answer of one source, on the main thread.
     */
    private class SourceListener implements AdLoadListener {
        private final SlotInfo source;
        private T adapter;
        /**
         * Only a source's first answer counts; later ones are ignored, so each source lowers
         * pending exactly once.
         */
        private boolean reported;

        SourceListener(SlotInfo source) {
            this.source = source;
        }

        @Override
        public void onNoAdError(final ErrorInfo errorInfo) {
            BaseUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!reported) {
                        reported = true;
                        LogUtils.debug(TAG, "source " + source.adapter + " " + source.slotId + " failed: " + errorInfo);
                        lastError = errorInfo;
                        sourceDone();
                    }
                }
            });
        }

        @Override
        public void onAdCacheSuccess(final UMNAdInfo info) {
            BaseUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!reported) {
                        reported = true;
                        // A bidding source (bidType 1) takes the ecpm its adapter set with
                        // setBiddingEcpm; any other source gets the server's fixed price. E.g.
                        // bidType 0 with price 200 gives 200, whatever the adapter set.
                        info.ecpm = source.bidType == 1 ? info.getBiddingEcpm() : source.price;
                        LogUtils.debug(TAG, "source " + source.adapter + " " + source.slotId + " loaded, ecpm " + info.ecpm);
                        loadedAdapters.add(adapter);
                        loadedInfos.add(info);
                        sourceDone();
                    }
                }
            });
        }

        private void sourceDone() {
            // The last source to answer starts the auction.
            if (--pending == 0) {
                finish();
            }
        }
    }
}
