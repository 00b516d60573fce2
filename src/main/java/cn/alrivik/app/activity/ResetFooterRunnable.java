/*
 * Applies EndOfOrdersRunnable to a MicroVipActivity's refreshList, adding nothing else.
 */
package cn.alrivik.app.activity;

public class ResetFooterRunnable extends EndOfOrdersRunnable {

    public ResetFooterRunnable(MicroVipActivity activity) {
        super(activity.refreshList);
    }
}
