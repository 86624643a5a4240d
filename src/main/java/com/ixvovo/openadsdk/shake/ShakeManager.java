/*
 * A process-wide accelerometer listener. start registers it through the application's
 * SensorManager. onSensorChanged measures how far the acceleration's magnitude departs from
 * gravity and compares that with the threshold from the current ShakeInfo, or 15 when there is
 * none. lastShakeTime spaces callbacks at least a second apart. stop unregisters and clears the
 * listener, and the next start resets the spacing. setConfig may be called at any time, because
 * the threshold is read on every sensor event.
 */
package com.ixvovo.openadsdk.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.ixvovo.openadsdk.log.AdLogger;

/**
 * Listens to the accelerometer and calls back when the device is shaken harder than the configured
 * threshold, at most once a second.
 */
public class ShakeManager implements SensorEventListener {
    private static final String TAG = "ShakeManager";
    private static final ShakeManager INSTANCE = new ShakeManager();
    private static final float DEFAULT_THRESHOLD = 15f;
    private static final long SHAKE_INTERVAL_MS = 1000;

    private ShakeInfo config;
    private SensorManager sensorManager;
    private ShakeListener listener;
    /**
     * Zero means no shake since the last start. elapsedRealtime counts from boot, so a real shake
     * time is not zero.
     */
    private long lastShakeTime;

    public static ShakeManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(ShakeInfo config) {
        this.config = config;
    }

    /**
     * Replaces the listener of an earlier start.
     */
    public void start(Context context, ShakeListener listener) {
        // Unregistering first keeps an earlier registration from delivering events twice.
        stop();
        this.listener = listener;
        lastShakeTime = 0;
        // The application context is used, so the manager does not hold on to the caller's
        // context.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer no events arrive, though the listener stays set.
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (sensor == null) {
            AdLogger.error(TAG, "no accelerometer");
            return;
        }
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // At rest the magnitude is about 9.81, so the result is near 0. A reading of (25, 0, 0)
        // gives 15.19, which passes the default 15; a reading of (20, 0, 0) gives 10.19, which
        // does not.
        double acceleration = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        // A missing config or a threshold of 0 or below falls back to 15.
        float threshold = config != null && config.getThreshold() > 0 ? config.getThreshold() : DEFAULT_THRESHOLD;
        long now = SystemClock.elapsedRealtime();
        // For example, after a shake at 5000 ms, one at 5800 or at exactly 6000 is ignored, while
        // one at 6001 fires. Without a listener the shake is not recorded.
        if (acceleration > threshold && (lastShakeTime == 0 || now - lastShakeTime > SHAKE_INTERVAL_MS) && listener != null) {
            lastShakeTime = now;
            AdLogger.debug(TAG, "shake: " + acceleration);
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
