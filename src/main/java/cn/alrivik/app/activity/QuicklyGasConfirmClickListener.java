package cn.alrivik.app.activity;

import android.app.Dialog;

import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

/**
 * The password check of the recharge dialog; the right password goes on to create the order.
 */
public class QuicklyGasConfirmClickListener extends PasswordConfirmListener {

    public QuicklyGasConfirmClickListener(QuicklyGasActivity activity, GridPasswordView passwordView, Dialog dialog) {
        super(activity, passwordView, null, dialog);
    }

    @Override
    protected void onPasswordConfirmed() {
        ((QuicklyGasActivity) activity).createQuickPayOrder();
    }
}
