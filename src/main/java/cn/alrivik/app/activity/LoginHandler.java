/*
 * Handles the login result on the main thread and hides the loading dialog. On failure it clears
 * the password field. On success it saves the user and login settings in the cache and closes the
 * login screen with RESULT_OK.
 */
package cn.alrivik.app.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ToastUtil;

public class LoginHandler extends Handler {
    private final LoginActivity activity;

    public LoginHandler(LoginActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        UserEntity user = (UserEntity) msg.obj;
        activity.loadingDialog.dismiss();
        if (ToastUtil.showIfFailed(activity, user)) {
            // After a failed login only the password field is emptied for a retry; the cache is
            // left unchanged.
            activity.passwordEdit.setText(null);
            return;
        }
        CacheManager cache = CacheManager.getInstance();
        // The phone differs from the saved userId, so the previous user's data is cleared. On a
        // first login there is no saved userId, so the data is cleared as well.
        if (!activity.phone.equals(cache.getString("userId"))) {
            AccountInfo.clearUserData();
        }
        // Written after the clear, so the new user's entries are not wiped by it.
        cache.put("user", user);
        cache.put("userId", activity.phone);
        cache.put("password", activity.password);
        cache.put("isLogined", true);
        cache.put("isRememberPasswd", activity.rememberPasswdBox.isChecked());
        cache.put("isAutoLogin", activity.autoLoginBox.isChecked());
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
