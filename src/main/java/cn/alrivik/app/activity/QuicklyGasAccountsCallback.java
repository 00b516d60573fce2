/*
 * Fetches member accounts with an empty parameter map. On success it rebuilds accountAdapter,
 * framing the server rows between two locally made entries.
 */
package cn.alrivik.app.activity;

import java.util.Collections;

import cn.alrivik.app.api.entity.CommonItem;
import cn.alrivik.app.api.entity.CommonResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Lists the accounts to pay with: 油通 (id 0, the cached balance), the member accounts, 微信支付 (id -1).
 */
public class QuicklyGasAccountsCallback implements ApiTask.Callback<CommonResult> {
    private final QuicklyGasActivity activity;

    public QuicklyGasAccountsCallback(QuicklyGasActivity activity) {
        this.activity = activity;
    }

    @Override
    public CommonResult request() {
        return ApiClient.getInstance().getStationMemberAccounts(AccountInfo.getToken(), Collections.<String, Object>emptyMap());
    }

    @Override
    public void onResult(CommonResult result) {
        if (!ToastUtil.showIfFailed(activity, result)) {
            // The list is cleared first, so a repeated load replaces it instead of adding to it.
            // With two member accounts the list becomes four rows: 油通 at index 0, the two members,
            // then 微信支付 at index 3.
            activity.accountAdapter.clear();
            activity.accountAdapter.add(account(0, "油通", AccountInfo.getBalance()));
            activity.accountAdapter.addAll(result.getRows());
            activity.accountAdapter.add(account(-1, "微信支付", 0));
        }
    }

    /**
     * Only the id, name and balance are set on the item.
     */
    private static CommonItem account(int id, String name, double balance) {
        CommonItem item = new CommonItem();
        item.setStationId(id);
        item.setStationName(name);
        item.setAccountBalance(balance);
        return item;
    }
}
