/*
 * Calls the register API on whatever thread runs it, then posts the ApiResult as msg.obj, with
 * what 0, to activity.registerHandler for the UI side.
 */
package cn.alrivik.app.activity;

import java.util.Map;

import cn.alrivik.app.net.ApiClient;

public class RegisterRunnable implements Runnable {
    private final RegisterActivity activity;
    private final Map<String, Object> params;

    public RegisterRunnable(RegisterActivity activity, Map<String, Object> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        activity.registerHandler.obtainMessage(0, ApiClient.getInstance().register(params)).sendToTarget();
    }
}
