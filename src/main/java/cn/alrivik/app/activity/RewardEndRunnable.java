package cn.alrivik.app.activity;

/**
 * Ends the load-more state of the rewards list.
 */
public class RewardEndRunnable extends EndOfOrdersRunnable {

    public RewardEndRunnable(MyRewardActivity activity) {
        super(activity.refreshList);
    }
}
