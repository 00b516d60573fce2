package cn.alrivik.app.activity;

import java.util.Map;

import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;

/**
 * Creates the quick-pay order off the UI thread and hands the answer to the screen's handler.
 */
public class PreQuicklyGasOrderRunnable implements Runnable {
    private final PreQuicklyGasActivity activity;
    private final Map<String, Object> params;

    public PreQuicklyGasOrderRunnable(PreQuicklyGasActivity activity, Map<String, Object> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        activity.handler.obtainMessage(0, ApiClient.getInstance().createQuickPayOrder(AccountInfo.getToken(), params)).sendToTarget();
    }
}
