/*
 * The confirm button of the password dialog. A wrong password shows a message and clears the field
 * while the dialog stays open. A right one hides the keyboard, closes the dialog and calls
 * onPasswordConfirmed, which subclasses may override to pay another way.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.alrivik.app.api.entity.AvailableRechargeItem;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.EditTextHelper;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

/**
 * Checks the password against the account's; when right, closes the dialog and pays
 * ({@link #onPasswordConfirmed()}: here the tier with the balance).
 */
public class PasswordConfirmListener implements View.OnClickListener {
    /**
     * Protected so that subclasses can reach the screen in their own onPasswordConfirmed.
     */
    protected final Activity activity;
    private final GridPasswordView passwordView;
    private final AvailableRechargeItem item;
    private final Dialog dialog;

    public PasswordConfirmListener(Activity activity, GridPasswordView passwordView, AvailableRechargeItem item, Dialog dialog) {
        this.activity = activity;
        this.passwordView = passwordView;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An exact, case-sensitive comparison with the password saved for the account.
        if (!passwordView.getPassword().equals(AccountInfo.getPassword())) {
            ToastUtil.show(activity, "密码错误，请重新输入");
            passwordView.clearPassword();
            return;
        }
        EditTextHelper.hideKeyboard(passwordView, activity);
        dialog.dismiss();
        onPasswordConfirmed();
    }

    /**
     * The default action casts the screen to RechargeActivity, so any other screen must override
     * this method.
     */
    protected void onPasswordConfirmed() {
        ((RechargeActivity) activity).payWithBalance(item);
    }
}
