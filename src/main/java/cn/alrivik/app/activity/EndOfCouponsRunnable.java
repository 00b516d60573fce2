package cn.alrivik.app.activity;

/**
 * Ends the load-more state of the list once the end-of-list message has been seen.
 */
public class EndOfCouponsRunnable implements Runnable {
    private final CouponsActivity activity;

    public EndOfCouponsRunnable(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.finishLoadMore();
    }
}
