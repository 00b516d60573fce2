package cn.alrivik.app.activity;

import cn.alrivik.app.widget.PullToRefreshListView;

/**
 * Ends the load-more state of the rewards list.
 */
public class RewardEndRunnable implements Runnable {
    private final PullToRefreshListView list;

    public RewardEndRunnable(MyRewardActivity activity) {
        this(activity.refreshList);
    }

    RewardEndRunnable(PullToRefreshListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.finishLoadMore();
    }
}
