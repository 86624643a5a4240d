package com.ixvovo.openadsdk.template.rendering.splash.countdown;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Counts the splash down once a second on the main thread, shows the seconds left in the skip
 * button's text and calls onFinish at 0. A pause keeps the seconds left; stop ends it for good.
 */
public class SplashCountdown {
    private static final long TICK_MS = 1000;

    private final TextView countdownText;
    private final int seconds;
    private final Runnable onFinish;
    private final OnTickListener onTick;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    private boolean running;
    private boolean stopped;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            showRemaining();
            if (onTick != null) {
                onTick.onTick(remaining);
            }
            if (remaining <= 0) {
                running = false;
                stopped = true;
                onFinish.run();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public SplashCountdown(TextView countdownText, int seconds, Runnable onFinish, OnTickListener onTick) {
        this.countdownText = countdownText;
        this.seconds = seconds;
        this.onFinish = onFinish;
        this.onTick = onTick;
    }

    /**
     * Starts from the full time, also when it ran before.
     */
    public void start() {
        handler.removeCallbacks(tick);
        remaining = seconds;
        stopped = false;
        running = true;
        showRemaining();
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        handler.removeCallbacks(tick);
        running = false;
    }

    /**
     * Goes on from where a pause left it; does nothing when running, stopped or never started.
     */
    public void resume() {
        if (!running && !stopped && remaining > 0) {
            running = true;
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        running = false;
        stopped = true;
    }

    private void showRemaining() {
        if (countdownText != null) {
            countdownText.setText("跳过 " + remaining);
        }
    }

    public interface OnTickListener {
        void onTick(int remaining);
    }
}
