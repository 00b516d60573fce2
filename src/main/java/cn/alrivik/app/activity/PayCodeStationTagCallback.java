/*
 * Looks up the station whose id is held in tag and shows its name and balance on PayCodeActivity.
 * request builds the parameters and calls the API; onResult unpacks the reply's model.
 */
package cn.alrivik.app.activity;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.CommonItem;
import cn.alrivik.app.api.entity.StationInfoResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Loads the station the last recharge went to (its id is the tag) and shows its balance.
 */
public class PayCodeStationTagCallback implements ApiTask.Callback<StationInfoResult> {
    private final PayCodeActivity activity;
    private final String tag;

    public PayCodeStationTagCallback(PayCodeActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public StationInfoResult request() {
        Map<String, Object> params = new HashMap<>();
        // The tag string is sent unchanged as StationId; nothing here parses it or checks it for
        // empty.
        params.put("StationId", tag);
        return ApiClient.getInstance().getStation(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(StationInfoResult result) {
        if (!ToastUtil.showIfFailed(activity, result)) {
            CommonItem station = result.getModel();
            // Passes false, unlike the true that PayCodeStationClickListener passes after a tap in
            // the station dialog.
            activity.showRechargeStation(station.getStationName(), station.getAccountBalance(), false, station.getStationId());
        }
    }
}
