/*
 * Passes QuicklyGasActivity and its password view to PasswordInputListener, adding no behaviour of
 * its own.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

public class QuicklyGasPasswordClickListener extends PasswordInputListener {

    public QuicklyGasPasswordClickListener(QuicklyGasActivity activity, GridPasswordView passwordView) {
        super(activity, passwordView);
    }
}
