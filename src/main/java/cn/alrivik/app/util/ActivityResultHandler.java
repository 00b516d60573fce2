/*
 * Starts a plain-text ACTION_SEND through a chooser with a fixed request code. The owning activity
 * must pass its onActivityResult calls on to this object, which toasts done or cancelled for that
 * code.
 */
package cn.alrivik.app.util;

import android.app.Activity;
import android.content.Intent;

import cn.alrivik.app.R;

/**
 * Shares a text through the system chooser and reports the outcome when the activity gets its result.
 */
public class ActivityResultHandler {
    private static final int REQUEST_SHARE = 100;
    private final Activity activity;

    public ActivityResultHandler(Activity activity) {
        this.activity = activity;
    }

    public void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.str_share_to)), REQUEST_SHARE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code belong to the activity itself and pass through
        // untouched.
        if (requestCode == REQUEST_SHARE) {
            ToastUtil.show(activity, resultCode == Activity.RESULT_OK ? R.string.str_ts_share_done : R.string.str_ts_share_cancelled);
        }
    }
}
