/*
 * Handles the feedback submit result on the main thread. On failure a message is shown and the
 * screen stays open; on success the user is thanked and the screen closes.
 */
package cn.alrivik.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.util.ToastUtil;

public class FeedbackHandler extends Handler {
    private final FeedbackActivity activity;

    public FeedbackHandler(FeedbackActivity activity) {
        // Uses the main looper, so the screen may be touched safely in handleMessage.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ApiResult result = (ApiResult) msg.obj;
        if (!ToastUtil.showIfFailed(activity, result)) {
            ToastUtil.show(activity, "提交成功，感谢您的反馈");
            activity.finish();
        }
    }
}
