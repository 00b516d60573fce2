/*
 * Implements the ApiTask callback for the recharge-station search: request builds the keyword
 * query, and onResult puts the rows into the activity's shared item list and refreshes its
 * adapter. Several searches can be in flight, because the text watcher and the editor action both
 * start them. The keyword kept here is compared with the activity's current keyword, so only the
 * latest search updates the list.
 */
package cn.alrivik.app.activity;

import java.util.HashMap;
import java.util.Map;

import cn.alrivik.app.api.entity.CommonResult;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.ToastUtil;

/**
 * Lists the stations open for recharge whose name holds the keyword; a result for a keyword that
 * is no longer the current one is dropped.
 */
public class SearchCallback implements ApiTask.Callback<CommonResult> {
    private final SelectRechargeAccountActivity activity;
    /**
     * This is the keyword at the moment the search started, and it never changes. onResult
     * compares it with activity.keyword to detect stale responses.
     */
    private final String keyword;

    public SearchCallback(SelectRechargeAccountActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public CommonResult request() {
        Map<String, Object> params = new HashMap<>();
        params.put("Keyword", keyword);
        return ApiClient.getInstance().getEnableRechargeStations(AccountInfo.getToken(), params);
    }

    @Override
    public void onResult(CommonResult result) {
        // Example: typing "ab" then "abc" starts two searches; if the "ab" reply arrives after
        // activity.keyword became "abc", it is logged and ignored.
        if (!keyword.equals(activity.keyword)) {
            LogUtil.debug("Drop search result of old keyword: " + keyword);
            return;
        }
        if (!ToastUtil.showIfFailed(activity, result)) {
            // The list is cleared before adding, so results replace the old list rather than
            // append. A null rows value leaves the list empty.
            activity.items.clear();
            if (result.getRows() != null) {
                activity.items.addAll(result.getRows());
            }
            // The adapter is told once, after both the clear and the add, so the list view redraws
            // with the final contents.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
