package cn.alrivik.app.activity;

import cn.alrivik.app.widget.PullToRefreshListView;

/**
 * Ends the load-more state of the list once the end-of-list message has been seen.
 */
public class EndOfOrdersRunnable implements Runnable {
    private final PullToRefreshListView list;

    public EndOfOrdersRunnable(ConsumptionRecordActivity activity) {
        this(activity.refreshListView);
    }

    EndOfOrdersRunnable(PullToRefreshListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.finishLoadMore();
    }
}
