/*
 * Requests the quick-pay oils. On a successful reply it replaces oilAdapter's contents, selects
 * index 0 and shows that oil's name in currentOilView.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.api.entity.AllOils;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Loads the oils open to quick gas; the first one becomes the current oil.
 */
public class QuicklyGasOilsCallback implements ApiTask.Callback<AllOils> {
    private final QuicklyGasActivity activity;

    public QuicklyGasOilsCallback(QuicklyGasActivity activity) {
        this.activity = activity;
    }

    @Override
    public AllOils request() {
        return ApiClient.getInstance().getQuickPayOils(AccountInfo.getToken());
    }

    @Override
    public void onResult(AllOils result) {
        if (!ToastUtil.showIfFailed(activity, result)) {
            activity.oilAdapter.clear();
            activity.oilAdapter.addAll(result.getOils());
            // Index 0 is selected even for an empty list; the null check below leaves
            // currentOilView unchanged whenever getSelectedItem has no oil to return.
            activity.oilAdapter.setSelectedIndex(0);
            if (activity.oilAdapter.getSelectedItem() != null) {
                activity.currentOilView.setText(activity.oilAdapter.getSelectedItem().getName());
            }
        }
    }
}
