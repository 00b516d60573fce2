/*
 * An ApiTask callback. request asks the server to create a quick-pay order with only the station
 * id. onResult reports a failure or logs the new order, leaving the screen unchanged.
 */
package cn.alrivik.app.activity;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.QuickPayOrder;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.ToastUtil;

/**
 * Creates an empty quick-pay order (no amount, no oil) for the station shown.
 */
public class PayCodeEmptyOrderCallback implements ApiTask.Callback<QuickPayOrder> {
    private final PayCodeActivity activity;
    private final int stationId;

    public PayCodeEmptyOrderCallback(PayCodeActivity activity, int stationId) {
        this.activity = activity;
        this.stationId = stationId;
    }

    @Override
    public QuickPayOrder request() {
        Map<String, Object> params = new HashMap<>();
        // Only StationId is sent, which is why the order has no amount and no oil.
        params.put("StationId", stationId);
        return ApiClient.getInstance().createQuickPayOrder(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(QuickPayOrder order) {
        if (!ToastUtil.showIfFailed(activity, order)) {
            // On success the order is only written to the debug log; nothing keeps it.
            LogUtil.debug("empty order:" + order);
        }
    }
}
