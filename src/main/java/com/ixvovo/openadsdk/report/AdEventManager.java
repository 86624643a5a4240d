/*
 * Each public method maps to an event name and an optional macro map, and passes both to report.
 * report logs the event, takes the UnifyAdInfo's tracking URLs for that name, fills in the macros
 * and queues one request per URL. send opens each URL with 5-second timeouts and only logs the
 * response code or the failure, with no retry.
 */
package com.ixvovo.openadsdk.report;

import android.text.TextUtils;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.log.AdLogger;
import com.ixvovo.openadsdk.template.rendering.TouchRecord;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports the ad's events: each event is logged and requests the ad's tracking URLs for it, off the
 * main thread. Macros in a URL (e.g. __DOWN_X__, __SECOND__) are replaced by the event's values.
 */
public class AdEventManager {
    private static final String TAG = "AdEventManager";
    private static final AdEventManager INSTANCE = new AdEventManager();
    /**
     * One worker thread runs the requests one at a time, in the order they were queued. Being a
     * daemon, it does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FanTi-report");
        thread.setDaemon(true);
        return thread;
    });

    public static AdEventManager getInstance() {
        return INSTANCE;
    }

    public void reportEvent(INativeAd ad, String event) {
        report(ad, event, null);
    }

    public void reportVideoComplete(INativeAd ad) {
        report(ad, "video_complete", null);
    }

    public void reportVideoPrepared(INativeAd ad) {
        report(ad, "video_prepared", null);
    }

    /**
     * For example, second 5 turns a URL containing t=__SECOND__ into t=5.
     */
    public void reportPlayProgress(int second, INativeAd ad) {
        Map<String, String> macros = new HashMap<>();
        macros.put("__SECOND__", String.valueOf(second));
        report(ad, "play_progress", macros);
    }

    /**
     * The click's down and up coordinates fill the four macros as decimal integers.
     */
    public void reportClick(INativeAd ad, TouchRecord touch) {
        Map<String, String> macros = new HashMap<>();
        macros.put("__DOWN_X__", String.valueOf(touch.downX));
        macros.put("__DOWN_Y__", String.valueOf(touch.downY));
        macros.put("__UP_X__", String.valueOf(touch.upX));
        macros.put("__UP_Y__", String.valueOf(touch.upY));
        report(ad, "click", macros);
    }

    public void reportClose(INativeAd ad) {
        report(ad, "close", null);
    }

    public void reportRenderSuccess(INativeAd ad) {
        report(ad, "render_success", null);
    }

    public void reportRenderFail(INativeAd ad) {
        report(ad, "render_fail", null);
    }

    private void report(INativeAd ad, String event, Map<String, String> macros) {
        AdLogger.log(TAG, "event " + event + (macros != null ? " " + macros : ""));
        // Ads that are not UnifyAdInfo are only logged; no request is made.
        if (!(ad instanceof UnifyAdInfo)) {
            return;
        }
        for (String url : ((UnifyAdInfo) ad).getTrackingUrls(event)) {
            // Empty entries are skipped, so they never reach the executor.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String target = url;
            if (macros != null) {
                for (Map.Entry<String, String> macro : macros.entrySet()) {
                    // replace changes every occurrence of the macro. Macros that are absent from
                    // the URL leave it unchanged.
                    target = target.replace(macro.getKey(), macro.getValue());
                }
            }
            // An effectively final copy is needed because the lambda captures it.
            String request = target;
            executor.execute(() -> send(event, request));
        }
    }

    private void send(String event, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // getResponseCode sends the request, which is a GET by default. The body is never
            // read.
            AdLogger.debug(TAG, "event " + event + " sent, code = " + connection.getResponseCode());
        } catch (Exception e) {
            AdLogger.error(TAG, "event " + event + " not sent: " + e);
        } finally {
            if (connection != null) {
                // The connection is closed whether the request succeeded or not.
                connection.disconnect();
            }
        }
    }
}
