/*
 * Handles a tap in the oil dialog: it marks the oil as selected, copies its name into
 * currentOilView and closes the dialog.
 */
package cn.alrivik.app.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public class QuicklyGasOilClickListener implements AdapterView.OnItemClickListener {
    private final QuicklyGasActivity activity;
    private final Dialog dialog;

    public QuicklyGasOilClickListener(QuicklyGasActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This selection is what QuicklyGasOrderCallback and QuicklyGasWeChatPayCallback read
        // later for OilId.
        activity.oilAdapter.setSelectedIndex(position);
        activity.currentOilView.setText(activity.oilAdapter.getItem(position).getName());
        dialog.dismiss();
    }
}
