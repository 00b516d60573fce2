/*
 * Turns list pulls into order page loads on the consumption record screen. Each pull sets
 * isRefreshing and then starts a LoadOrdersTask for nextPage; a pull down first resets nextPage to
 * 1.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.widget.PullToRefreshListView;

/**
 * A pull down reloads page 1; a pull up loads the next page.
 */
public class OrderRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private final ConsumptionRecordActivity activity;

    public OrderRefreshListener(ConsumptionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // True marks this load as a refresh from the first page.
        activity.isRefreshing = true;
        activity.nextPage = 1;
        activity.new LoadOrdersTask().execute(activity.nextPage);
    }

    @Override
    public void onLoadMore() {
        // False marks this as a next-page load, using nextPage as the screen holds it.
        activity.isRefreshing = false;
        activity.new LoadOrdersTask().execute(activity.nextPage);
    }
}
