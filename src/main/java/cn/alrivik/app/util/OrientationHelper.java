/*
 * Registers itself with SensorManager for the default orientation sensor at UI rate and passes
 * each reading's heading to one listener, until stop unregisters it.
 */
package cn.alrivik.app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device's heading (degrees from north) from the orientation sensor between start and stop.
 */
public class OrientationHelper implements SensorEventListener {

    public interface OnOrientationListener {
        void onOrientationChanged(float direction);
    }

    private final SensorManager sensorManager;
    private OnOrientationListener listener;

    public OrientationHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Must be set before start, because onSensorChanged calls the listener without a null check.
     */
    public void setListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    /**
     * On a device without that sensor, start does nothing and no heading is ever reported.
     */
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees, from 0 up to 360, clockwise from magnetic north.
        listener.onOrientationChanged(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
