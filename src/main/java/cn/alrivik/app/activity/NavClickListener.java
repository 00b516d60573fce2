/*
 * Builds a geo URI from the station's point and address and opens it with ACTION_VIEW. When no app
 * can handle it, a message is shown instead.
 */
package cn.alrivik.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.Point;
import cn.alrivik.app.util.ToastUtil;

/** Hands the station's point, labelled with its address, to a map app for navigation. */
public class NavClickListener implements View.OnClickListener {
    private final StationInfoActivity activity;

    public NavClickListener(StationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Point point = activity.station.getPoint();
        // Latitude comes first, e.g. latitude 30.5 and longitude 114.3 give "30.5,114.3".
        String latLng = point.getLatitude() + "," + point.getLongitude();
        // Follows the form geo:lat,lng?q=lat,lng(label). The address is encoded so that spaces or
        // brackets in it cannot break the URI.
        Uri uri = Uri.parse("geo:" + latLng + "?q=" + latLng + "(" + Uri.encode(activity.station.getAddress()) + ")");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, R.string.str_no_map_app);
        }
    }
}
