/*
 * An AsyncTask: the claim methods are fetched with the saved token in the background. On the UI
 * thread the result is either reported as a failure, or cached and placed in the screen's adapter,
 * whose selected method then drives the tip and the buttons.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.alrivik.app.api.entity.ReceiveMethod;
import cn.alrivik.app.api.entity.ReceiveMethodResult;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ToastUtil;

/**
 * Loads the ways to claim, caches them and fills the grid, the tip and the buttons.
 */
public class LoadReceiveMethodsTask extends AsyncTask<Void, Void, ReceiveMethodResult> {
    private final ReceiveRewardActivity activity;
    private final Context context;

    public LoadReceiveMethodsTask(ReceiveRewardActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected ReceiveMethodResult doInBackground(Void... params) {
        return ApiClient.getInstance().getReceiveMethods(AccountInfo.getToken());
    }

    @Override
    protected void onPostExecute(ReceiveMethodResult result) {
        // On failure a message is shown, and the list, tip and buttons keep their old content.
        if (!ToastUtil.showIfFailed(context, result)) {
            CacheManager.getInstance().put("ReceiveRewardMethod", result);
            // Cleared first, so a reload replaces the rows instead of adding to them.
            activity.adapter.clear();
            activity.adapter.addAll(result.getRows());
            // Read after the new rows are added, so the choice comes from the fresh list.
            ReceiveMethod method = activity.adapter.getSelectedItem();
            // When no method is chosen, for example with no rows, the tip and buttons stay as they
            // were.
            if (method != null) {
                activity.updateTip(method);
                activity.updateButtons(method);
            }
        }
    }
}
