/*
 * Forwards a tap to ResetPasswdActivity.submit and keeps no state besides the activity reference.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class ResetPasswdClickListener implements View.OnClickListener {
    private final ResetPasswdActivity activity;

    public ResetPasswdClickListener(ResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
