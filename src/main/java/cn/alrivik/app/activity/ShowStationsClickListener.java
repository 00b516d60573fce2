/*
 * Makes the activity's station list visible when the view is clicked; it never hides it again.
 */
package cn.alrivik.app.activity;

import android.view.View;

public class ShowStationsClickListener implements View.OnClickListener {
    private final NearByGasStationActivity activity;

    public ShowStationsClickListener(NearByGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.setVisibility(View.VISIBLE);
    }
}
