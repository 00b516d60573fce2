/*
 * Applies a tap on a claim method: it stores the position in both the activity and the adapter,
 * then refreshes the tip and buttons for that method.
 */
package cn.alrivik.app.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.alrivik.app.api.entity.ReceiveMethod;

public class ReceiveMethodItemClickListener implements AdapterView.OnItemClickListener {
    private final ReceiveRewardActivity activity;

    public ReceiveMethodItemClickListener(ReceiveRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        activity.adapter.setSelectedIndex(position);
        // The method is read back only after setSelectedIndex, so it is the tapped one.
        ReceiveMethod method = activity.adapter.getSelectedItem();
        activity.updateTip(method);
        activity.updateButtons(method);
    }
}
