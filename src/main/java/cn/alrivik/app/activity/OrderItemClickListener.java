/*
 * Opens the consumption detail screen for the order in the tapped row.
 */
package cn.alrivik.app.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.alrivik.app.api.entity.Order;

/**
 * Opens the detail of the tapped order.
 */
public class OrderItemClickListener implements AdapterView.OnItemClickListener {
    private final ConsumptionRecordActivity activity;

    public OrderItemClickListener(ConsumptionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the parent, not the adapter, so the list maps the position
        // itself, counting any header rows.
        ConsumptionRecordDetailActivity.start(activity, (Order) parent.getItemAtPosition(position));
    }
}
