/*
 * Holds one process-wide Context for SharedPreferences and other SDK code, and sends work to the
 * main thread through one lazily made Handler. init must run before getContext is used, or callers
 * get null.
 */
package com.lantedex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application context kept at SDK init, and the main-thread helpers.
 */
public class BaseUtils {

    private static Context context;

    private static Handler mainHandler;

    public static void init(Context context) {
        // The given context is kept only when it has no application context.
        BaseUtils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * synchronized so that concurrent first calls share one Handler.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before runInMainThread returns; from any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }
}
