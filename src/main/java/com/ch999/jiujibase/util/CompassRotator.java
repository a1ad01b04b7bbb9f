/*
 * Turns orientation-sensor readings into a rotation angle for a map marker, so the marker points
 * along the device heading. start() registers this listener for the orientation sensor and stop()
 * unregisters it and removes the marker. setMarker() sets which marker is turned. Each sensor
 * event is throttled, then adjusted for screen rotation and brought into the -180..180 range.
 * Small changes are dropped, and the marker gets 360 minus the azimuth.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class CompassRotator implements SensorEventListener {
    private Marker marker;
    private SensorManager sensorManager;
    private Context context;
    private Sensor rotationSensor;
    /**
     * Azimuth last applied to the marker; it starts at 0, so first readings within 3 degrees of 0
     * are ignored.
     */
    private float lastRotation;
    /**
     * Set only after a rotation is applied, so the interval check measures time since the last
     * marker update, not since the last event.
     */
    private long lastUpdateTime = 0;
    private final int minIntervalMs = 100; // 控制传感器事件的最小时间间隔

    public CompassRotator(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    /**
     * Maps the display's Surface rotation constant to degrees added to the sensor azimuth; 270
     * becomes -90, and any other value becomes 0.
     */
    public static int getDisplayRotation(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }

    public void start() {
        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Accepts Object so callers need not know the map type; anything that is not a Marker is
     * ignored and the previous marker is kept.
     */
    public void setMarker(Object marker) {
        if (marker instanceof Marker) {
            this.marker = (Marker) marker;
        }
    }

    /**
     * Also removes the marker from the map, so a later start() rotates nothing until setMarker()
     * is called again.
     */
    public void stop() {
        sensorManager.unregisterListener(this, rotationSensor);
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 控制传感器事件的最小时间间隔
        if (System.currentTimeMillis() - lastUpdateTime < minIntervalMs) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            int rotation = getDisplayRotation(context);
            // Java's % keeps the sign, e.g. 350 + 90 = 440 gives 80, while 10 + (-90) = -80 stays
            // negative.
            float azimuth = (event.values[0] + rotation) % 360;
            // 将方位角转换为 -180 到 180 度之间的范围
            if (azimuth > 180) {
                // Example: a reading of 350 with rotation 0 gives 350, which becomes -10 here; the
                // marker is then set to 370.
                azimuth -= 360;
            } else if (azimuth < -180) {
                azimuth += 360;
            }

            // 变化小于 3 度时忽略
            if (Math.abs(lastRotation - azimuth) < 3) {
                return;
            }

            // 处理 NaN 值
            if (Float.isNaN(azimuth)) {
                azimuth = 0;
            }

            lastRotation = azimuth;
            if (marker != null) {
                marker.setRotation((360 - azimuth));
            }
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
