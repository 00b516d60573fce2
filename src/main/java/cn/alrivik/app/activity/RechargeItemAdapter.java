/*
 * Draws each AvailableRechargeItem row of RechargeActivity. The badge and background are both set
 * from the item and the selected index on every bind.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.AvailableRechargeItem;

/**
 * The recharge tiers: amount and slogan; the selected tier is highlighted.
 */
public class RechargeItemAdapter extends SelectableAdapter<AvailableRechargeItem> {

    public RechargeItemAdapter(RechargeActivity activity, Context context, List<AvailableRechargeItem> list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convert(View view, AvailableRechargeItem item, int position) {
        ((TextView) view.findViewById(R.id.recharge_amount)).setText(item.getName() + "元");
        ((TextView) view.findViewById(R.id.recharge_slogan)).setText(item.getSlogan());
        // The sales_promotion view is shown only when isHasSalesPromotion is true; otherwise it is
        // set to GONE, so it takes no space.
        view.findViewById(R.id.sales_promotion).setVisibility(item.isHasSalesPromotion() ? View.VISIBLE : View.GONE);
        // The selected row gets colorAccent and the rest are transparent.
        view.setBackgroundResource(position == getSelectedIndex() ? R.color.colorAccent : R.color.transparent);
    }
}
