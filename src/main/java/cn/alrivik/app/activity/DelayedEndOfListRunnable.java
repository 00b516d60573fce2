package cn.alrivik.app.activity;

/**
 * Ends the load-more state of the claim log.
 */
public class DelayedEndOfListRunnable extends EndOfOrdersRunnable {

    public DelayedEndOfListRunnable(ReceivedRewardsActivity activity) {
        super(activity.refreshList);
    }
}
