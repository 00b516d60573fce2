/*
 * Copies each new compass direction from the orientation helper onto the nearby-stations screen,
 * where it is kept as the latest value.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.util.OrientationHelper;

public class OrientationListener implements OrientationHelper.OnOrientationListener {
    private final NearByGasStationActivity activity;

    public OrientationListener(NearByGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(float direction) {
        activity.direction = direction;
    }
}
