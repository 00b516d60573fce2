package cn.alrivik.app.activity;

import android.view.View;

/** The map icon: back from the list to the map. */
public class NearTitleRightListener implements View.OnClickListener {
    private final NearByGasStationActivity activity;

    public NearTitleRightListener(NearByGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.setVisibility(View.GONE);
    }
}
