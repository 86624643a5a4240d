/*
 * Stand-in for the YLH ad SDK (com.qq.e): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qq.e.comm.managers;

import android.content.Context;

import standin.StandIn;

public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception exception);
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    /** Starts after initWithoutStart; the answer comes later on the main thread. */
    public static void start(OnStartListener listener) {
        StandIn.post(() -> {
            if (appId != null) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
            }
        });
    }
}
