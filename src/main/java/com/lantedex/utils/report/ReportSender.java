/*
 * Hands each report's HTTP POST to ThreadScheduler's pool, so send returns at once. Each post
 * opens its own connection with 10-second connect and read timeouts. A non-200 reply or any
 * failure is only logged through LogUtils, and the report is neither retried nor kept.
 */
package com.lantedex.utils.report;

import com.lantedex.common.config.AppConfig;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.schedule.ThreadScheduler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts each report as JSON to the ad server's /report, off the caller's thread. Never throws.
 */
public class ReportSender {

    public static void send(final Report report) {
        try {
            // With no init config or server url there is nowhere to post, so the report is dropped
            // without a log.
            if (report == null || AppConfig.initConfig == null || AppConfig.initConfig.serverUrl == null) {
                return;
            }
            // The url is read on the caller's thread, so a later change of serverUrl does not
            // affect a report already queued.
            final String url = AppConfig.initConfig.serverUrl + "/report";
            ThreadScheduler.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    post(url, report);
                }
            });
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    private static void post(String url, Report report) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(report.toString().getBytes("UTF-8"));
            out.close();
            // getResponseCode waits for the server's reply; any code other than 200, including
            // other 2xx codes, is logged as an error.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtils.logError("ReportSender", "report http code " + code);
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        } finally {
            // disconnect runs on every path, so the connection is released even after an
            // exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
