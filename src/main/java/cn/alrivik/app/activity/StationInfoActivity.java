/*
 * Shows one station's details: its name as the title, its address, its oil list through
 * OilDetailAdapter, and a navigation button. start packs the Station as a Serializable and the
 * BDLocation as a Parcelable into one bundle. onCreate unpacks both before initTitle and
 * initViews, which both read station. NavClickListener gets this activity, and station and
 * location are package-visible fields.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.OilDetailAdapter;
import cn.alrivik.app.api.entity.OilDetail;
import cn.alrivik.app.api.entity.Station;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.widget.TitleLayout;

import com.baidu.location.BDLocation;

import java.util.List;

public class StationInfoActivity extends BaseActivity{
    Station station = null;
    /**
     * Only ever filled from the "location" extra set by start.
     */
    BDLocation location = null; // 定位信息

    /**
     * Callers should go through this method, because onCreate depends on both extras being
     * present.
     */
    public static void start(Context context, Station station, BDLocation location) {
        Intent intent = new Intent(context, StationInfoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("station", station);
        bundle.putParcelable("location", location);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    private ListView oilList = null;
    private TextView addressText = null;
    private Button navButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_info);

        Bundle bundle = getIntent().getExtras();
        // initTitle and initViews dereference station, and the log line dereferences location, so
        // both extras must be non-null whenever a bundle arrives.
        if(bundle != null) {
            station = (Station) bundle.getSerializable("station");
            location = (BDLocation) bundle.getParcelable("location");
            LogUtil.debug("locationInfo:" + location.getAddrStr());
        }

        initTitle();
        initViews();
    }

    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle(station.getName());
        titleLayout.setBackVisible(true);
    }

    private void initViews() {
        oilList = (ListView) findViewById(R.id.listView);
        addressText = (TextView) findViewById(R.id.station_address);
        addressText.setText(station.getAddress());

        navButton = (Button) findViewById(R.id.nav_btn);
        navButton.setOnClickListener(new NavClickListener(this));

        // Oils are listed in the order getOils returns them.
        List<OilDetail> oils = station.getOils();
        OilDetailAdapter adapter = new OilDetailAdapter(this, oils);
        oilList.setAdapter(adapter);
    }
}
