/*
 * Handles the registration reply on the main looper: it closes the progress dialog, then on
 * success toasts a prompt to log in and finishes RegisterActivity.
 */
package cn.alrivik.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.util.ToastUtil;

public class RegisterResultHandler extends Handler {
    private final RegisterActivity activity;

    public RegisterResultHandler(RegisterActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ApiResult result = (ApiResult) msg.obj;
        // The dialog is dismissed before the check, so a failed registration also closes it.
        activity.progressDialog.dismiss();
        if (!ToastUtil.showIfFailed(activity, result)) {
            ToastUtil.show(activity, "注册成功，请登录");
            activity.finish();
        }
    }
}
