/*
 * Requests a WeChat unified order for a fixed amount and the currently selected oil. On success
 * the reply goes to startWxPay; on failure the loading dialog is dismissed.
 */
package cn.alrivik.app.activity;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.AppRecharge;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Orders a WeChat payment of the amount for the current oil and hands it to WeChat.
 */
public class QuicklyGasWeChatPayCallback implements ApiTask.Callback<AppRecharge> {
    private final QuicklyGasActivity activity;
    /**
     * The amount is fixed when the callback is built, while the oil is read from oilAdapter only
     * when request runs.
     */
    private final int amount;

    public QuicklyGasWeChatPayCallback(QuicklyGasActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public AppRecharge request() {
        Map<String, Object> params = new HashMap<>();
        params.put("Amount", amount);
        params.put("OilId", activity.oilAdapter.getSelectedItem().getId());
        return ApiClient.getInstance().getAppUnifiedOrder(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(AppRecharge recharge) {
        if (ToastUtil.showIfFailed(activity, recharge)) {
            // Only the failure branch dismisses the dialog here; on success it is left open.
            activity.loadingDialog.dismiss();
        } else {
            activity.startWxPay(recharge);
        }
    }
}
