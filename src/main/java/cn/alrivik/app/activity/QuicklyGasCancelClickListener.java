package cn.alrivik.app.activity;

import android.app.Dialog;
import android.view.View;

import cn.alrivik.app.util.EditTextHelper;
import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

public class QuicklyGasCancelClickListener implements View.OnClickListener {
    private final QuicklyGasActivity activity;
    private final GridPasswordView passwordView;
    private final Dialog dialog;

    public QuicklyGasCancelClickListener(QuicklyGasActivity activity, GridPasswordView passwordView, Dialog dialog) {
        this.activity = activity;
        this.passwordView = passwordView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditTextHelper.hideKeyboard(passwordView, activity);
        passwordView.clearPassword();
        dialog.dismiss();
    }
}
