package cn.alrivik.app.util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtil {

    /** Keeps the screen on while the activity is shown. */
    public static void setup(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
