/*
 * Connects the member list's pull-to-refresh gestures to a new VipListTask, passing which gesture
 * started it through the activity's isRefreshing and page fields.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.widget.PullToRefreshListView;

/**
 * A pull down reloads page 1; a pull up loads the next page.
 */
public class VipRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private final MicroVipActivity activity;

    public VipRefreshListener(MicroVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isRefreshing = true;
        // The flag and page 1 are set before the task starts, so the task sees a fresh reload.
        activity.page = 1;
        activity.new VipListTask().execute(activity.page);
    }

    @Override
    public void onLoadMore() {
        // Loading more keeps activity.page as it is and requests whatever page the activity holds
        // now.
        activity.isRefreshing = false;
        activity.new VipListTask().execute(activity.page);
    }
}
