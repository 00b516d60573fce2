/*
 * Draws each payment account row for QuicklyGasActivity: the name, a balance label, and a radio
 * button checked only for the row at SelectableAdapter's selected index.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.CommonItem;

/**
 * The accounts to pay with: name, balance (none for 微信支付, id -1) and a mark on the chosen one.
 */
public class QuicklyGasAccountAdapter extends SelectableAdapter<CommonItem> {

    public QuicklyGasAccountAdapter(QuicklyGasActivity activity, Context context, List<CommonItem> list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convert(View view, CommonItem item, int position) {
        ((TextView) view.findViewById(R.id.account_name)).setText(item.getStationName());
        TextView balance = (TextView) view.findViewById(R.id.account_balance);
        balance.setText("余额：" + item.getAccountBalance() + "元");
        // Id -1 is the 微信支付 entry that QuicklyGasAccountsCallback appends with a balance of 0.
        // That row hides the label, while every other row shows it.
        balance.setVisibility(item.getStationId() == -1 ? View.GONE : View.VISIBLE);
        ((RadioButton) view.findViewById(R.id.account_check)).setChecked(position == getSelectedIndex());
    }
}
