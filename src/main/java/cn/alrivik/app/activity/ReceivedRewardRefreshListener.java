/*
 * Drives paging of ReceivedRewardsActivity. A refresh resets page to 1 and sets isRefreshing; a
 * load-more clears the flag and requests the page as it stands. Each pull starts a new
 * LoadLogsTask.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.widget.PullToRefreshListView;

public class ReceivedRewardRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private final ReceivedRewardsActivity activity;

    public ReceivedRewardRefreshListener(ReceivedRewardsActivity activity) {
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
        activity.isRefreshing = false;
        activity.new LoadLogsTask().execute(activity.page);
    }
}
