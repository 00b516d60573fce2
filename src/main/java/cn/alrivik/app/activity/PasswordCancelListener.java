/*
 * Cancels the password dialog. The soft keyboard is hidden first, then the dialog is dismissed,
 * with nothing paid.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.alrivik.app.util.EditTextHelper;
import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

/**
 * Closes the password dialog and its keyboard.
 */
public class PasswordCancelListener implements View.OnClickListener {
    private final Activity activity;
    private final GridPasswordView passwordView;
    private final Dialog dialog;

    public PasswordCancelListener(Activity activity, GridPasswordView passwordView, Dialog dialog) {
        this.activity = activity;
        this.passwordView = passwordView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Done before dismissing, while the password view is still attached to the window.
        EditTextHelper.hideKeyboard(passwordView, activity);
        dialog.dismiss();
    }
}
