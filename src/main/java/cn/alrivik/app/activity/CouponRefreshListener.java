/*
 * Turns list pulls into coupon page loads. Each pull sets isRefreshing and then starts a new
 * LoadCouponsTask for nextPage; a pull down first resets nextPage to 1.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.widget.PullToRefreshListView;

/**
 * A pull down reloads page 1; a pull up loads the next page.
 */
public class CouponRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private final CouponsActivity activity;

    public CouponRefreshListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // True marks this load as a refresh from the first page.
        activity.isRefreshing = true;
        activity.nextPage = 1;
        activity.new LoadCouponsTask().execute(activity.nextPage);
    }

    @Override
    public void onLoadMore() {
        activity.isRefreshing = false;
        // False marks this as a next-page load, using nextPage as the screen holds it.
        activity.new LoadCouponsTask().execute(activity.nextPage);
    }
}
