/*
 * Handles the password reset reply on the main looper. On success it confirms with a toast,
 * updates the cached password when logged in, and closes the screen.
 */
package cn.alrivik.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.ToastUtil;

public class ResetPasswdHandler extends Handler {
    private final ResetPasswdActivity activity;

    public ResetPasswdHandler(ResetPasswdActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ApiResult result = (ApiResult) msg.obj;
        if (!ToastUtil.showIfFailed(activity, result)) {
            ToastUtil.show(activity, "密码重置成功");
            // 已登录时保存新密码，令牌随之更新
            if (CacheManager.getInstance().getBoolean("isLogined")) {
                CacheManager.getInstance().put("password", activity.newPassword);
            }
            // Finishing only on success keeps the form open after a failed reset.
            activity.finish();
        }
    }
}
