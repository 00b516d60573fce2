package cn.alrivik.app.activity;

import java.util.Map;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;

/**
 * Sends the new password; without a login the server checks Phone, UserName and IdCard instead.
 */
public class ResetPasswdRunnable implements Runnable {
    private final ResetPasswdActivity activity;
    private final Map<String, Object> params;

    public ResetPasswdRunnable(ResetPasswdActivity activity, Map<String, Object> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        ApiResult result = ApiClient.getInstance().changePassword(AccountInfo.getToken(), params);
        activity.resetHandler.obtainMessage(0, result).sendToTarget();
    }
}
