/*
 * Implements the ApiTask callback that asks the server to create an app payment order for a
 * recharge option, payment method and station. On success the reply goes to the activity's
 * sendPayRequest; on failure the loading dialog is closed.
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
 * Has the server make the WeChat order for the tier and hands it to the WeChat client.
 */
public class WeChatPayTask implements ApiTask.Callback<AppRecharge> {
    private final RechargeActivity activity;
    /**
     * The params are built once in the constructor, so repeated requests from the same object send
     * identical values.
     */
    private final Map<String, Object> params = new HashMap<>();

    public WeChatPayTask(RechargeActivity activity, int optionId, int paymentId) {
        this.activity = activity;
        params.put("OptionId", optionId);
        params.put("PaymentId", paymentId);
        // The station comes from activity.selectedAccount at construction time, so an account must
        // already be selected.
        params.put("StationId", activity.selectedAccount.getStationId());
    }

    @Override
    public AppRecharge request() {
        return ApiClient.getInstance().getAppUnifiedOrder(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(AppRecharge result) {
        // The loading dialog is dismissed here only on failure; on success it is left for the
        // payment step to handle.
        if (ToastUtil.showIfFailed(activity, result)) {
            activity.loadingDialog.dismiss();
        } else {
            activity.sendPayRequest(result);
        }
    }
}
