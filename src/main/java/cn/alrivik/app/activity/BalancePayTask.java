/*
 * The constructor builds the parameters from the tier and the screen's selected account, then
 * shows the dialog. request pays, and only on success also fetches the member accounts. onResult
 * hides the dialog and, if payment worked, shows the server message, reloads the screen and copies
 * the new balance.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.api.entity.AvailableRechargeItem;
import cn.alrivik.app.api.entity.CommonItem;
import cn.alrivik.app.api.entity.CommonResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Pays the tier into the chosen station account from the platform balance; the dialog shows
 * meanwhile. Success reloads the platform balance and takes the chosen account's new balance from
 * the server's member accounts.
 */
public class BalancePayTask implements ApiTask.Callback<ApiResult> {
    private final RechargeActivity activity;
    private final Dialog dialog;
    private final Map<String, Object> params = new HashMap<>();
    /**
     * Member accounts fetched after a successful payment. Stays null if the payment failed or gave
     * no result.
     */
    private CommonResult accounts;

    public BalancePayTask(RechargeActivity activity, Dialog dialog, AvailableRechargeItem item) {
        this.activity = activity;
        this.dialog = dialog;
        params.put("OptionId", item.getId());
        // The station is read once, when the task is built, not when the request runs.
        params.put("StationId", activity.selectedAccount.getStationId());
        dialog.show();
    }

    @Override
    public ApiResult request() {
        ApiResult result = ApiClient.getInstance().balance2StationMember(AccountInfo.getToken(), params);
        // Result code 0 counts as success here, and only then are the accounts fetched.
        if (result != null && result.getResultCode() == 0) {
            // An empty map is sent, so no filter parameters are passed.
            accounts = ApiClient.getInstance().getStationMemberAccounts(AccountInfo.getToken(), Collections.<String, Object>emptyMap());
        }
        return result;
    }

    @Override
    public void onResult(ApiResult result) {
        // Dismissed before the result is checked, so the dialog also closes on failure.
        dialog.dismiss();
        if (!ToastUtil.showIfFailed(activity, result)) {
            ToastUtil.show(activity, result.getMessage());
            activity.loadData();
            // If the accounts fetch failed or returned no rows, the selected account keeps its old
            // balance.
            if (accounts != null && accounts.getRows() != null) {
                for (CommonItem account : accounts.getRows()) {
                    // Matched by station id, so the selected object itself receives the server's
                    // new balance.
                    if (account.getStationId() == activity.selectedAccount.getStationId()) {
                        activity.selectedAccount.setAccountBalance(account.getAccountBalance());
                    }
                }
            }
        }
    }
}
