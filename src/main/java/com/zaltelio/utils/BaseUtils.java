package com.zaltelio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BaseUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context context;

    /**
     * The application context UMN was started with; null before init.
     */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * Runs r at once on the main thread, else posts it there.
     */
    public static void runInMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }
}
