/*
 * An ApiTask callback. request cancels the pay code screen's current order by its id with the
 * saved token. onResult, if that worked, starts quick gas and finishes this screen so that the new
 * one replaces it.
 */
package cn.alrivik.app.activity;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * "Quick gas again": cancels the order shown, then opens quick gas in place of this screen.
 */
public class PayCodeCancelOrderCallback implements ApiTask.Callback<ApiResult> {
    private final PayCodeActivity activity;

    public PayCodeCancelOrderCallback(PayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public ApiResult request() {
        Map<String, Object> params = new HashMap<>();
        // The screen's order must already be loaded when this runs.
        params.put("Id", activity.order.getId());
        return ApiClient.getInstance().cancelQuickPayOrder(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(ApiResult result) {
        if (!ToastUtil.showIfFailed(activity, result)) {
            // Started before finish, so the new screen opens from this one.
            QuicklyGasActivity.start(activity);
            activity.finish();
        }
    }
}
