/*
 * Requests the stations open for consumption with the stored token. When the reply is not a
 * failure, it hands the whole CommonResult to PayCodeActivity.showStationDialog; on failure no
 * dialog opens.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.api.entity.CommonResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

/**
 * Loads the stations where the user can pay (member accounts) and offers them in a dialog.
 */
public class PayCodeStationsCallback implements ApiTask.Callback<CommonResult> {
    private final PayCodeActivity activity;

    public PayCodeStationsCallback(PayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public CommonResult request() {
        return ApiClient.getInstance().getEnableConsumeStations(AccountInfo.getToken());
    }

    @Override
    public void onResult(CommonResult result) {
        if (!ToastUtil.showIfFailed(activity, result)) {
            activity.showStationDialog(result);
        }
    }
}
