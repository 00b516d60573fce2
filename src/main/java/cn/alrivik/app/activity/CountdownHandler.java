/*
 * Receives the seconds left from a background countdown. On the main thread it shows them on the
 * get-code button and keeps the button disabled until 0, then restores the button's text.
 */
package cn.alrivik.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alrivik.app.R;
import cn.alrivik.app.cache.CacheManager;

public class CountdownHandler extends Handler {
    private final RegisterActivity activity;

    public CountdownHandler(RegisterActivity activity) {
        // Bound to the main looper, so messages sent from the counting thread are handled on the
        // UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The sender must put an Integer in obj.
        int left = (Integer) msg.obj;
        // Saved on the screen as the current remaining seconds.
        activity.countdownSeconds = left;
        if (left > 0) {
            activity.getCodeButton.setText(activity.getString(R.string.str_code_countdown, left));
            activity.getCodeButton.setEnabled(false);
        } else {
            activity.getCodeButton.setText(R.string.str_get_check_code);
            activity.getCodeButton.setEnabled(true);
            // At 0 the cached timerCount entry is dropped.
            CacheManager.getInstance().remove("timerCount");
        }
    }
}
