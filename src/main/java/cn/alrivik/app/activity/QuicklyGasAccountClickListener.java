/*
 * Records the tapped account in accountAdapter, the selection QuicklyGasOrderCallback later reads
 * for StationId, and then calls enableSubmit on the activity.
 */
package cn.alrivik.app.activity;

import android.view.View;
import android.widget.AdapterView;

public class QuicklyGasAccountClickListener implements AdapterView.OnItemClickListener {
    private final QuicklyGasActivity activity;

    public QuicklyGasAccountClickListener(QuicklyGasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.accountAdapter.setSelectedIndex(position);
        activity.enableSubmit();
    }
}
