package cn.alrivik.app.activity;

import android.view.View;

import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

public class QuicklyGasPasswordClickListener implements View.OnClickListener {
    private final GridPasswordView passwordView;

    public QuicklyGasPasswordClickListener(QuicklyGasActivity activity, GridPasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onClick(View v) {
        passwordView.requestInputFocus();
    }
}
