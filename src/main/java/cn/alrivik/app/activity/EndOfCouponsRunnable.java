/*
 * When run, ends the load-more state of the coupon screen's list.
 */
package cn.alrivik.app.activity;

public class EndOfCouponsRunnable extends EndOfOrdersRunnable {

    public EndOfCouponsRunnable(CouponsActivity activity) {
        super(activity.refreshListView);
    }
}
