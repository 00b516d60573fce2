/*
 * Wraps one Baidu LocationClient built on the application context, so no activity is held.
 * Register a listener before start to receive the first fix, and call stop to end updates.
 */
package cn.alrivik.app.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Reports the device's location through Baidu's LocationClient between start and stop.
 */
public class LocationHelper {
    private final LocationClient locationClient;

    public LocationHelper(Context context) {
        locationClient = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDLocationListener listener) {
        locationClient.registerLocationListener(listener);
    }

    public void start() {
        locationClient.start();
    }

    public void stop() {
        locationClient.stop();
    }
}
