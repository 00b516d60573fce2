/*
 * Binds each nearby Station to a row with its name, address and formatted distance, using the base
 * adapter's inflate-and-convert cycle.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.alrivik.app.R;
import cn.alrivik.app.adapter.BaseListAdapter;
import cn.alrivik.app.api.entity.Station;

import java.text.DecimalFormat;
import java.util.List;

public class StationListAdapter extends BaseListAdapter<Station> {

    /**
     * Only the context, list and layout are passed on; the base adapter reads the given list
     * directly.
     */
    public StationListAdapter(NearByGasStationActivity activity, Context context, List<Station> list, int layout) {
        super(context, list, layout);
    }

    /**
     * The "0.#" pattern keeps at most one decimal and drops a trailing zero: 3.0 shows as "3" and
     * 2.46 as "2.5", followed by getDistanceUnit().
     */
    @Override
    protected void convert(View view, Station item, int position) {
        ((TextView) view.findViewById(R.id.station_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.station_address)).setText(item.getAddress());
        ((TextView) view.findViewById(R.id.station_distance))
                .setText(new DecimalFormat("0.#").format(item.getDistance()) + item.getDistanceUnit());
    }
}
