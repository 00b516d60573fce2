/*
 * Fills each oil cell of QuicklyGasActivity's oil grid with the oil's name.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.SelectableAdapter;
import cn.alrivik.app.api.entity.Oil;

/**
 * The oils in the oil dialog's grid; the current one highlighted.
 */
public class QuicklyGasOilAdapter extends SelectableAdapter<Oil> {

    public QuicklyGasOilAdapter(QuicklyGasActivity activity, Context context, List<Oil> list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convert(View view, Oil item, int position) {
        TextView name = (TextView) view.findViewById(R.id.oil_name);
        name.setText(item.getName());
        // The cell at getSelectedIndex gets filled_btn_bg and every other position gets
        // shape_btn_pressed, so at most one cell uses the filled background.
        name.setBackgroundResource(position == getSelectedIndex() ? R.drawable.filled_btn_bg : R.drawable.shape_btn_pressed);
    }
}
