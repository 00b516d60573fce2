/*
 * Connects the pull-to-refresh gestures of the rewards list to a new RewardListTask, telling it
 * through shared activity fields which gesture started it.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.widget.PullToRefreshListView;

public class RewardRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private final MyRewardActivity activity;

    public RewardRefreshListener(MyRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The flag and the page are set before the task starts, so the task sees them for this
        // run.
        activity.isRefreshing = true;
        activity.page = 1;
        activity.new RewardListTask().execute(activity.page);
    }

    @Override
    public void onLoadMore() {
        // Loading more leaves activity.page as it is and requests whatever page the activity
        // currently holds.
        activity.isRefreshing = false;
        activity.new RewardListTask().execute(activity.page);
    }
}
