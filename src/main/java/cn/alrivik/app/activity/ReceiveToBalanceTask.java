/*
 * Claims rewards into the balance as an AsyncTask. The API call runs in doInBackground, off the UI
 * thread. onPostExecute then runs on the UI thread and reports failure or opens
 * ReceiveRewardSuccessActivity with the reply's message.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.ApiResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ToastUtil;

/**
 * Claims the rewards of the selected method into the balance, then shows the success screen.
 */
public class ReceiveToBalanceTask extends AsyncTask<Void, Void, ApiResult> {
    private final Context context;
    private final Map<String, Object> params = new HashMap<String, Object>();

    public ReceiveToBalanceTask(ReceiveRewardActivity activity, Context context) {
        this.context = context;
        // The method id is captured when the task is built, so a later change of selection does
        // not alter it. A method must already be selected at that point.
        params.put("MethodId", activity.adapter.getSelectedItem().getMethodId());
    }

    @Override
    protected ApiResult doInBackground(Void... args) {
        return ApiClient.getInstance().receiveToBalance(AccountInfo.getToken(), params);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        if (!ToastUtil.showIfFailed(context, result)) {
            ReceiveRewardSuccessActivity.start(context, result.getMessage());
        }
    }
}
