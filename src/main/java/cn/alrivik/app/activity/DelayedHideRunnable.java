/*
 * When run, ends the load-more state of the recharge record screen's list.
 */
package cn.alrivik.app.activity;

public class DelayedHideRunnable extends EndOfOrdersRunnable {

    public DelayedHideRunnable(RechargeRecordActivity activity) {
        super(activity.refreshListView);
    }
}
