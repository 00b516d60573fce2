package cn.alrivik.app.wxapi;

import java.util.Map;

import cn.alrivik.app.activity.PayCodeActivity;
import cn.alrivik.app.api.entity.QuickPayOrder;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * After a paid WeChat quick gas: creates the quick-pay order from what QuicklyGasActivity stored
 * (rechargeInfoTag: Amount, OilId, StationId), shows its pay code and closes the entry screen.
 */
public class WXPayQuickGasOrderCallback implements ApiTask.Callback<QuickPayOrder> {
    private final WXPayEntryActivity activity;

    public WXPayQuickGasOrderCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public QuickPayOrder request() {
        Map<String, ?> params = CacheManager.getInstance().get("rechargeInfoTag", Map.class);
        return ApiClient.getInstance().createQuickPayOrder(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(QuickPayOrder order) {
        if (!ToastUtil.showIfFailed(activity, order)) {
            PayCodeActivity.start(activity, order, 4);
        }
        activity.finish();
    }
}
