/*
 * Builds AdProto requests from the app id, the SDK version, the cached slot versions and the app
 * params, posts them on a ThreadScheduler thread, and passes the parsed answers to
 * CacheConfigManager. refresh asks again for every cached slot and only logs failures. requestAd
 * asks for one slot and reports failures to its callback. requestConfig parses and applies the
 * config off the main thread, then reports to the init callback. Every entry point stamps
 * RequestState.lastRequestTime before sending.
 */
package com.lantedex.common.request;

import android.os.SystemClock;

import com.lantedex.api.init.UMTInitCallBack;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.bean.AdStore;
import com.lantedex.base.bean.CacheBean;
import com.lantedex.base.nano.AdProto;
import com.lantedex.base.nano.AdProto.AdRequestProto;
import com.lantedex.base.nano.AdProto.AdRequestProto.AdItemProto;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.config.SdkConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.utils.BaseUtils;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.pb.google.MessageNano;
import com.lantedex.utils.schedule.ThreadScheduler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The exchange with the ad server: AdProto bytes by HTTP POST to the init config's server URL,
 * /config for the app's config and /strategy for slot strategies, on a background thread. The
 * responses are handled and called back on the main thread.
 */
public class RequestRefresher {

    /**
     * Applies to both connecting and reading. Exceeding either throws, and the request then fails.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * Requests the strategies of every cached slot again; the answer replaces the cache.
     */
    public static void refresh() {
        // One item per cached slot, each carrying the version held for that slot (see toItem).
        List<AdItemProto> items = new ArrayList<>();
        for (CacheBean bean : AdStore.cacheBeans.values()) {
            items.add(toItem(bean.slotId));
        }
        // The timestamp moves even when there is nothing to send and the method returns at once.
        RequestState.lastRequestTime = SystemClock.elapsedRealtime();
        if (items.isEmpty()) {
            return;
        }
        final AdProto request = newRequest(items.toArray(new AdItemProto[0]));
        ThreadScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-200 status, an I/O error or an unparsable body lands in the catch.
                    // There it is only logged, and the cache stays as it was.
                    final AdProto response = AdProto.parseFrom(post("/strategy", request));
                    BaseUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            CacheConfigManager.onConfigResponse(response);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.printException(e);
                }
            }
        });
    }

    /**
     * Requests the strategy of ad.slotId, sending the version held, and hands the answer to
     * CacheConfigManager.onAdResponse.
     */
    public static void requestAd(final AdBean ad, final AdRequestCallback callback) {
        RequestState.lastRequestTime = SystemClock.elapsedRealtime();
        // The single item carries the cached version of ad.slotId, or no version when the slot has
        // nothing cached.
        final AdProto request = newRequest(new AdItemProto[]{toItem(ad.slotId)});
        ThreadScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final AdProto response = AdProto.parseFrom(post("/strategy", request));
                    BaseUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            CacheConfigManager.onAdResponse(ad, response, callback);
                        }
                    });
                } catch (final Exception e) {
                    // Any failure, including a non-200 status, reaches the callback on the main
                    // thread as the NETWORK_ERROR built by toError.
                    BaseUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(toError(e));
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the app's config and applies it (CacheConfigManager.applyInitConfig); the result
     * goes to callBack on the main thread.
     */
    public static void requestConfig(final UMTInitCallBack callBack) {
        RequestState.lastRequestTime = SystemClock.elapsedRealtime();
        // Without items there is no request part, so the server receives only the app id and the
        // SDK version.
        final AdProto request = newRequest(null);
        ThreadScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AdError2 error;
                try {
                    // Unlike the strategy paths, the config is applied on this background thread;
                    // only the callback moves to the main thread.
                    error = CacheConfigManager.applyInitConfig(AdProto.parseFrom(post("/config", request)));
                } catch (Exception e) {
                    error = toError(e);
                }
                final AdError2 result = error;
                BaseUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callBack.onSucc();
                        } else {
                            // The code string goes through Integer.parseInt, so only numeric codes
                            // can be passed on to onFail.
                            callBack.onFail(Integer.parseInt(result.code), result.msg);
                        }
                    }
                });
            }
        });
    }

    private static AdItemProto toItem(String slotId) {
        AdItemProto item = new AdItemProto();
        item.slotId = slotId;
        // A slot with no cached bean keeps the proto's default version.
        CacheBean cached = AdStore.cacheBeans.get(slotId);
        if (cached != null) {
            item.version = cached.version;
        }
        return item;
    }

    private static AdProto newRequest(AdItemProto[] items) {
        AdProto proto = new AdProto();
        proto.appId = AppConfig.instance.appId;
        proto.sdkVersion = SdkConfig.SDK_VERSION;
        // Strategy requests also carry the app params stored for the current app id, when there
        // are any.
        if (items != null) {
            proto.request = new AdRequestProto();
            proto.request.ads = items;
            String appParams = AdStore.appParams.get(AppConfig.instance.appId);
            if (appParams != null) {
                proto.request.appParams = appParams;
            }
        }
        return proto;
    }

    private static AdError2 toError(Exception e) {
        AdError2 error = new AdError2(ErrorConstant.NETWORK_ERROR);
        // A status failure records the status in netCode (503 becomes "503") and leaves msg
        // unchanged. Any other exception has its toString appended to msg.
        if (e instanceof HttpException) {
            error.netCode = ((HttpException) e).code + "";
        } else {
            error.msg = error.msg + " " + e;
        }
        return error;
    }

    private static byte[] post(String path, AdProto request) throws IOException {
        // The address is serverUrl followed directly by the path, for example serverUrl +
        // "/strategy".
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.initConfig.serverUrl + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            OutputStream out = connection.getOutputStream();
            out.write(MessageNano.toByteArray(request));
            out.close();
            int code = connection.getResponseCode();
            // Only 200 counts as success. Any other status, including other 2xx codes, becomes an
            // HttpException carrying the code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpException(code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until end of stream, so the whole body is collected in memory.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            in.close();
            return body.toByteArray();
        } finally {
            // Runs on success and on failure, so the connection is released after every request.
            connection.disconnect();
        }
    }

    /**
     * Lets toError tell a bad status apart from other I/O failures and read its code.
     */
    private static class HttpException extends IOException {
        final int code;

        HttpException(int code) {
            super("http " + code);
            this.code = code;
        }
    }
}
