/*
 * Binds one consumption Order to a row of item_consumption_record. The list and the row layout go
 * to BaseListAdapter, and convert fills the row's station, time and amount texts.
 */
package cn.alrivik.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.Order;

/**
 * A consumption record row: station, time and amount.
 */
public class OrderListAdapter extends BaseListAdapter<Order> {

    public OrderListAdapter(Context context, List<Order> orders) {
        super(context, orders, R.layout.item_consumption_record);
    }

    /**
     * Each call looks the three views up again with findViewById. A T between date and clock in
     * the server's time becomes a space, and the amount is followed by 元.
     */
    @Override
    protected void convert(View view, Order order, int position) {
        ((TextView) view.findViewById(R.id.station)).setText(order.getAddress());
        ((TextView) view.findViewById(R.id.time)).setText(order.getTime().replace("T", " "));
        ((TextView) view.findViewById(R.id.money)).setText(order.getAmount() + "元");
    }
}
