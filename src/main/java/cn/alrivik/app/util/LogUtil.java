/*
 * Sends debug messages to Logcat under the single tag alrivik.
 */
package cn.alrivik.app.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "alrivik";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
