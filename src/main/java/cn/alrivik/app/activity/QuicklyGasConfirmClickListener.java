package cn.alrivik.app.activity;

import android.app.Dialog;
import android.view.View;

import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.EditTextHelper;
import cn.alrivik.app.util.ToastUtil;
import cn.alrivik.app.widget.gridpasswdwidget.GridPasswordView;

/**
 * Checks the payment password; the right one goes on to create the order.
 */
public class QuicklyGasConfirmClickListener implements View.OnClickListener {
    private final QuicklyGasActivity activity;
    private final GridPasswordView passwordView;
    private final Dialog dialog;

    public QuicklyGasConfirmClickListener(QuicklyGasActivity activity, GridPasswordView passwordView, Dialog dialog) {
        this.activity = activity;
        this.passwordView = passwordView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AccountInfo.getPassword().equals(passwordView.getPassword())) {
            ToastUtil.show(activity, "您输入的密码有误，请重新输入！");
            passwordView.clearPassword();
            return;
        }
        EditTextHelper.hideKeyboard(passwordView, activity);
        dialog.dismiss();
        activity.loadStations();
    }
}
