/*
 * Binds one ReChargeLog to a row of item_recharge_record. The list and the layout go to
 * BaseListAdapter, and convert fills the row's type, time and amount texts.
 */
package cn.alrivik.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.ReChargeLog;

/**
 * A recharge record row: recharge type, time and amount.
 */
public class RechargeLogAdapter extends BaseListAdapter<ReChargeLog> {

    public RechargeLogAdapter(Context context, List<ReChargeLog> logs) {
        super(context, logs, R.layout.item_recharge_record);
    }

    /**
     * A T between date and clock in the server's time becomes a space. The amount gets a leading +
     * and a trailing 元, so a recharge reads as money added.
     */
    @Override
    protected void convert(View view, ReChargeLog log, int position) {
        ((TextView) view.findViewById(R.id.recharge_type)).setText(log.getRechargeType());
        ((TextView) view.findViewById(R.id.time)).setText(log.getTime().replace("T", " "));
        ((TextView) view.findViewById(R.id.money)).setText("+" + log.getAmount() + "元");
    }
}
