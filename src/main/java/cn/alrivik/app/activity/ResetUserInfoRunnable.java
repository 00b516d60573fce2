/*
 * Makes the blocking profile-setting call with the current token and the given params. It then
 * hands the ApiResult to the activity's resetHandler as a message.
 */
package cn.alrivik.app.activity;

import java.util.Map;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;

public class ResetUserInfoRunnable implements Runnable {
    private final ResetUserInfoActivity activity;
    private final Map<String, ?> params;

    public ResetUserInfoRunnable(ResetUserInfoActivity activity, Map<String, ?> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        ApiResult result = ApiClient.getInstance().settingProfile(AccountInfo.getToken(), params);
        // obtainMessage puts the result in msg.obj with what set to 0, and sendToTarget queues it
        // on that handler's looper.
        activity.resetHandler.obtainMessage(0, result).sendToTarget();
    }
}
