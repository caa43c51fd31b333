/*
 * Watches the accelerometer between onResume and onPause and calls the listener whenever any axis
 * exceeds a fixed acceleration.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeUtils implements SensorEventListener {
    /**
     * In m/s², about twice gravity (9.81), so a phone lying still does not reach it on any axis.
     */
    private static final float SHAKE_THRESHOLD = 19;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;

    public ShakeUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    public void onResume() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer registers nothing, so onShake never fires there.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onPause() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        // Example: readings (3, 20, 9) fire because 20 > 19; every such event calls onShake, so
        // one shake can call it several times.
        if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD
                || Math.abs(values[2]) > SHAKE_THRESHOLD) {
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
