/*
 * Shows each ReceiveMethod's title in the oil_name view of the layout it is given, styled like the
 * oil grid of QuicklyGasOilAdapter.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.ReceiveMethod;

/**
 * The ways to claim, by title; the selected one is highlighted.
 */
public class ReceiveMethodAdapter extends SelectableAdapter<ReceiveMethod> {

    public ReceiveMethodAdapter(ReceiveRewardActivity activity, Context context, List<ReceiveMethod> methods, int layout) {
        super(context, methods, layout);
    }

    @Override
    protected void convert(View view, ReceiveMethod method, int position) {
        TextView title = (TextView) view.findViewById(R.id.oil_name);
        title.setText(method.getTitle());
        // Only the row at getSelectedIndex gets filled_btn_bg; every other row gets
        // shape_btn_pressed.
        title.setBackgroundResource(position == getSelectedIndex() ? R.drawable.filled_btn_bg : R.drawable.shape_btn_pressed);
    }
}
