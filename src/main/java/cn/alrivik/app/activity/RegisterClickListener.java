/*
 * Opens the registration screen from LoginActivity on a tap, without finishing the login screen.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class RegisterClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.start(activity);
    }
}
