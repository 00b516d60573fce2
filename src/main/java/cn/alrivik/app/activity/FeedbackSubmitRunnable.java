/*
 * Submits the feedback parameters with the saved token in a blocking network call. It then posts
 * the result to the screen's handler, which shows it on the main thread.
 */
package cn.alrivik.app.activity;

import java.util.Map;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;

public class FeedbackSubmitRunnable implements Runnable {
    private final FeedbackActivity activity;
    private final Map<String, ?> params;

    public FeedbackSubmitRunnable(FeedbackActivity activity, Map<String, ?> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        ApiResult result = ApiClient.getInstance().submitOpinion(AccountInfo.getToken(), params);
        // The result travels in obj with message code 0.
        activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
