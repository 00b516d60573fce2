/*
 * Shares paging state with RechargeRecordActivity through its isRefreshing and page fields,
 * starting a new LoadLogsTask for each pull.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.widget.PullToRefreshListView;

/**
 * A pull down reloads page 1; a pull up loads the next page.
 */
public class RechargeRecordRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private final RechargeRecordActivity activity;

    public RechargeRecordRefreshListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isRefreshing = true;
        activity.page = 1;
        activity.new LoadLogsTask().execute(activity.page);
    }

    @Override
    public void onLoadMore() {
        // This does not change page; it requests whatever page the activity currently holds.
        activity.isRefreshing = false;
        activity.new LoadLogsTask().execute(activity.page);
    }
}
