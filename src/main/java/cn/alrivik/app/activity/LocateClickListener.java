/*
 * Asks the nearby-stations screen to re-center the map through centerOnLatLng each time the view
 * is tapped.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class LocateClickListener implements View.OnClickListener {
    private final NearByGasStationActivity activity;

    public LocateClickListener(NearByGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.centerOnLatLng();
    }
}
