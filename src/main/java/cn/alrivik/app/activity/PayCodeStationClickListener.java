/*
 * Turns a tap in the station dialog into the chosen recharge station on PayCodeActivity, reading
 * the station from the activity's stationAdapter by position.
 */
package cn.alrivik.app.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.alrivik.app.api.entity.CommonItem;

public class PayCodeStationClickListener implements AdapterView.OnItemClickListener {
    private final PayCodeActivity activity;

    public PayCodeStationClickListener(PayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.stationDialog.dismiss();
        CommonItem station = activity.stationAdapter.getItem(position);
        // Passes true here, whereas PayCodeStationTagCallback passes false for the same call.
        activity.showRechargeStation(station.getStationName(), station.getAccountBalance(), true, station.getStationId());
    }
}
