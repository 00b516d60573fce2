/*
 * Handles the result of the security-info change on the main thread. A failed result is left to
 * ToastUtil to report. On success it updates the logged-in user's name and ID card, stores the
 * user in the cache, shows a confirmation and closes the screen.
 */
package cn.alrivik.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.api.entity.UserEntity;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ToastUtil;

public class ResetUserInfoHandler extends Handler {
    private final ResetUserInfoActivity activity;

    public ResetUserInfoHandler(ResetUserInfoActivity activity) {
        // Binding to the main looper lets handleMessage touch views, toasts and finish() even when
        // the message is sent from a worker thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ApiResult result = (ApiResult) msg.obj;
        // The success branch runs only when showIfFailed returns false; on failure the activity
        // stays open so the user can retry.
        if (!ToastUtil.showIfFailed(activity, result)) {
            UserEntity user = AccountInfo.getUser();
            user.setUserName(activity.name);
            user.setIdCard(activity.idCard);
            // The edited user object is written back under the "user" cache key so later reads of
            // the cache see the new name and ID card.
            CacheManager.getInstance().put("user", user);
            ToastUtil.show(activity, "密保信息修改成功");
            activity.finish();
        }
    }
}
