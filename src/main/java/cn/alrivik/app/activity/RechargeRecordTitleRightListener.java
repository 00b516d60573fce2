package cn.alrivik.app.activity;

import android.view.View;

/**
 * The recharge icon of the recharge records: opens the recharge screen in place of the records.
 */
public class RechargeRecordTitleRightListener implements View.OnClickListener {
    private final RechargeRecordActivity activity;

    public RechargeRecordTitleRightListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RechargeActivity.start(activity);
        activity.finish();
    }
}
