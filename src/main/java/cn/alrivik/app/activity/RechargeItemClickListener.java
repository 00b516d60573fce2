/*
 * Keeps two copies of the tapped position in step: activity.selectedIndex and itemAdapter's
 * selected index, which RechargeItemAdapter uses to color the row.
 */
package cn.alrivik.app.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped recharge tier.
 */
public class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    private final RechargeActivity activity;

    public RechargeItemClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.itemAdapter.setSelectedIndex(position);
    }
}
