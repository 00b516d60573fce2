/*
 * Builds the quick-pay order parameters from QuicklyGasActivity's current amount and selections
 * and sends them with the stored token. On success it opens PayCodeActivity for the order.
 */
package cn.alrivik.app.activity;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.QuickPayOrder;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Creates the quick-pay order for the chosen account, oil and amount, then shows its pay code.
 */
public class QuicklyGasOrderCallback implements ApiTask.Callback<QuickPayOrder> {
    private final QuicklyGasActivity activity;

    public QuicklyGasOrderCallback(QuicklyGasActivity activity) {
        this.activity = activity;
    }

    @Override
    public QuickPayOrder request() {
        Map<String, Object> params = new HashMap<>();
        params.put("Amount", activity.amount);
        // Both an oil and an account must be selected before request runs, because getSelectedItem
        // is dereferenced directly. StationId is 0 for 油通 and -1 for 微信支付, as set by
        // QuicklyGasAccountsCallback.
        params.put("OilId", activity.oilAdapter.getSelectedItem().getId());
        params.put("StationId", activity.accountAdapter.getSelectedItem().getStationId());
        return ApiClient.getInstance().createQuickPayOrder(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(QuickPayOrder order) {
        if (!ToastUtil.showIfFailed(activity, order)) {
            PayCodeActivity.start(activity, order, 2);
        }
    }
}
