/*
 * Casts the item at the tapped position to ReChargeLog and passes it to
 * RechargeRecordDetailActivity.start; an item of any other type would fail the cast.
 */
package cn.alrivik.app.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.alrivik.app.api.entity.ReChargeLog;

/**
 * Opens the detail of the tapped recharge record.
 */
public class RechargeRecordItemClickListener implements AdapterView.OnItemClickListener {
    private final RechargeRecordActivity activity;

    public RechargeRecordItemClickListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RechargeRecordDetailActivity.start(activity, (ReChargeLog) parent.getItemAtPosition(position));
    }
}
