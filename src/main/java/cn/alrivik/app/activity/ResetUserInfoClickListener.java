/*
 * Calls the activity's submit method whenever the view it is attached to is clicked, with no
 * checks of its own.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class ResetUserInfoClickListener implements View.OnClickListener {
    private final ResetUserInfoActivity activity;

    public ResetUserInfoClickListener(ResetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
