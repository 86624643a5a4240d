package com.lantedex.common.interfaces;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onTimeout once on the main thread when the countdown ends, unless cancle was called first.
 */
public abstract class CountDownListener {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    public abstract void onTimeout();

    public void startCountDown(long millis) {
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, millis);
    }

    public void cancle() {
        handler.removeCallbacks(timeoutRunnable);
    }
}
