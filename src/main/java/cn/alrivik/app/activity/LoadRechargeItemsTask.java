/*
 * An ApiTask callback. request sends the station id with the saved token. onResult replaces the
 * screen's tier list in place, resets the choice to the first tier, and shows the no-recharge tip
 * when no tier came back.
 */
package cn.alrivik.app.activity;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.AvailableRechargeItems;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Loads the recharge tiers of a station (0: the platform) into the grid, the first one selected.
 */
public class LoadRechargeItemsTask implements ApiTask.Callback<AvailableRechargeItems> {
    private final RechargeActivity activity;
    private final int stationId;

    public LoadRechargeItemsTask(RechargeActivity activity, int stationId) {
        this.activity = activity;
        this.stationId = stationId;
    }

    @Override
    public AvailableRechargeItems request() {
        Map<String, Object> params = new HashMap<>();
        params.put("StationId", stationId);
        return ApiClient.getInstance().getRechargeItems(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(AvailableRechargeItems result) {
        // On failure the old tiers and the old choice are left untouched.
        if (ToastUtil.showIfFailed(activity, result)) {
            return;
        }
        // Cleared even when no rows come back, so a station without tiers ends with an empty list
        // and the tip shown.
        activity.items.clear();
        if (result.getRows() != null) {
            activity.items.addAll(result.getRows());
        }
        // Index 0 is set even for an empty list, where it points at no tier.
        activity.selectedIndex = 0;
        activity.itemAdapter.setSelectedIndex(0);
        activity.cannotRechargeTip.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
