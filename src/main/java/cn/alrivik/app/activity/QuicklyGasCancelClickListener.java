/*
 * Adds nothing to PasswordCancelListener; it only passes QuicklyGasActivity, the password view and
 * the dialog to that constructor.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;

import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

public class QuicklyGasCancelClickListener extends PasswordCancelListener {

    public QuicklyGasCancelClickListener(QuicklyGasActivity activity, GridPasswordView passwordView, Dialog dialog) {
        super(activity, passwordView, dialog);
    }
}
