package com.ch999.jiujibase.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detection over the accelerometer: a shake is a change of acceleration faster than
 * SPEED_THRESHOLD between two readings at least UPDATE_INTERVAL ms apart; the listener hears it
 * on the main thread while started, at most once a second.
 */
public class SensorManagerHelper implements SensorEventListener {
    private static final int SPEED_THRESHOLD = 3000;
    private static final int UPDATE_INTERVAL = 50;
    private static final int SHAKE_GAP = 1000;

    private final Context context;
    private final Activity activity;
    private SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastUpdateTime;
    private long lastShakeTime;
    private float lastX, lastY, lastZ;

    public interface OnShakeListener {
        void onShake();
    }

    public SensorManagerHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) return;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            lastUpdateTime = 0;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long interval = now - lastUpdateTime;
        if (interval < UPDATE_INTERVAL) return;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        boolean first = lastUpdateTime == 0;
        lastUpdateTime = now;
        float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        if (first) return;
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (speed >= SPEED_THRESHOLD && now - lastShakeTime >= SHAKE_GAP && onShakeListener != null) {
            lastShakeTime = now;
            if (activity != null) activity.runOnUiThread(onShakeListener::onShake);
            else onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
