/*
 * Requests an SMS code with the given params on the calling thread, then reports a failure to the
 * user on the UI thread.
 */
package cn.alrivik.app.activity;

import java.util.Map;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.ToastUtil;

public class SendCodeRunnable implements Runnable {
    private final RegisterActivity activity;
    private final Map<String, Object> params;

    public SendCodeRunnable(RegisterActivity activity, Map<String, Object> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        final ApiResult result = ApiClient.getInstance().sendSmsCode(params);
        // The toast must be shown on the UI thread, so the result, held in a final local for the
        // lambda, is passed through runOnUiThread. A successful send shows nothing.
        activity.runOnUiThread(() -> ToastUtil.showIfFailed(activity, result));
    }
}
