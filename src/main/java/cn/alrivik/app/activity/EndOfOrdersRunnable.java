package cn.alrivik.app.activity;

/**
 * Ends the load-more state of the list once the end-of-list message has been seen.
 */
public class EndOfOrdersRunnable implements Runnable {
    private final ConsumptionRecordActivity activity;

    public EndOfOrdersRunnable(ConsumptionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.finishLoadMore();
    }
}
