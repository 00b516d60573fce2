package cn.alrivik.app.activity;

import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.api.entity.AvailableRechargeItem;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Pays the tier into the chosen station account from the platform balance; the dialog shows
 * meanwhile. Success reloads the balance.
 */
public class BalancePayTask implements ApiTask.Callback<ApiResult> {
    private final RechargeActivity activity;
    private final Dialog dialog;
    private final Map<String, Object> params = new HashMap<>();

    public BalancePayTask(RechargeActivity activity, Dialog dialog, AvailableRechargeItem item) {
        this.activity = activity;
        this.dialog = dialog;
        params.put("OptionId", item.getId());
        params.put("StationId", activity.selectedAccount.getStationId());
        dialog.show();
    }

    @Override
    public ApiResult request() {
        return ApiClient.getInstance().balance2StationMember(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(ApiResult result) {
        dialog.dismiss();
        if (!ToastUtil.showIfFailed(activity, result)) {
            ToastUtil.show(activity, result.getMessage());
            activity.loadData();
        }
    }
}
