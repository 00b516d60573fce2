package cn.alrivik.app.activity;

import android.app.Activity;
import android.view.View;

import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

/**
 * A tap on the password field opens the keyboard for it.
 */
public class PasswordInputListener implements View.OnClickListener {
    private final GridPasswordView passwordView;

    public PasswordInputListener(Activity activity, GridPasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onClick(View v) {
        passwordView.requestInputFocus();
    }
}
