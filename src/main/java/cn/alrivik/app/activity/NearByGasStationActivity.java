/*
 * Shows gas stations near the user on a Baidu map and in a matching list. The first location fix
 * centers the map and searches around it; after that, each finished pan or zoom searches around
 * the new map center. A search runs as an ApiTask with a SearchStationsCallback that holds the
 * coordinates. showStations redraws the list and adds one marker per station, each carrying its
 * Station in an extra Bundle so onMarkerClick can open StationInfoActivity with it and the last
 * fix. Location and orientation tracking run only between onStart and onStop, and the MapView
 * receives onResume, onPause and onDestroy from the matching activity callbacks.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.adapter.BaseListAdapter;
import cn.alrivik.app.api.entity.NearStationsResult;
import cn.alrivik.app.api.entity.Point;
import cn.alrivik.app.api.entity.Station;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.LocationHelper;
import cn.alrivik.app.util.LogUtil;
import cn.alrivik.app.util.OrientationHelper;
import cn.alrivik.app.util.WindowUtil;
import cn.alrivik.app.widget.TitleLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NearByGasStationActivity extends BaseActivity implements BDLocationListener,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * Coordinates of the latest location fix; centerOnLatLng reads these, not the map's current
     * center.
     */
    private double latitude;
    private double longitude;
    /**
     * Heading written into each MyLocationData; it is read when a fix arrives, so the indicator
     * shows the value held at that moment.
     */
    float direction;
    private MapView mapView = null;
    BaiduMap baiduMap = null;
    TitleLayout titleLayout = null;
    private ImageButton locateButton = null;
    private ImageButton showStationsButton = null;
    ListView listView = null;

    private List<Station> stations = new ArrayList<Station>();
    private BaseListAdapter<Station> stationAdapter;
    /**
     * Last fix, passed to StationInfoActivity on a marker click; it is null until the first fix
     * arrives.
     */
    BDLocation location = null;

    private LocationHelper locationHelper = null;   // 定位的帮助类
    private boolean firstLocate = true;    // 是否为第一次定位
    private OrientationHelper orientationHelper = null; // 方向传感器帮助类

    boolean followLocation = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, NearByGasStationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK is initialized with the application context before setContentView
        // inflates the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_near_by_gas_station);
        WindowUtil.setup(this);

        initTitle();
        initMap();
        initHelpers();
        NearStationsResult result = CacheManager.getInstance().get("enabledStations", NearStationsResult.class);
        if (result != null) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The location layer and both helpers start here and stop in onStop, so no fixes or sensor
        // updates are handled while the activity is hidden.
        baiduMap.setMyLocationEnabled(true);
        locationHelper.start();
        orientationHelper.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView lifecycle calls are forwarded so the map pauses and resumes with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止定位
        baiduMap.setMyLocationEnabled(false);
        locationHelper.stop();
        orientationHelper.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图资源
        mapView.onDestroy();
    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle(R.string.str_near_by_gas_station);
        titleLayout.setBackVisible(true);
        titleLayout.setRightImageVisible(true);
        titleLayout.setRightImage(R.drawable.ic_navbar_map_btn);
        titleLayout.setRightImageClickListener(new NearTitleRightListener(this));
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.mapView);
        listView = (ListView) findViewById(R.id.station_listView);
        locateButton = (ImageButton) findViewById(R.id.center_my_location_btn);
        showStationsButton = (ImageButton) findViewById(R.id.show_stations_btn);

        locateButton.setOnClickListener(new LocateClickListener(this));
        showStationsButton.setOnClickListener(new ShowStationsClickListener(this));

        //获取地图控制器
        baiduMap = mapView.getMap();

        //配置地图
        configureMap();

        stationAdapter = new StationListAdapter(this, this, stations, R.layout.near_station_list_item);
        listView.setAdapter(stationAdapter);

        // From here on, every finished map movement starts a new station search.
        baiduMap.setOnMapStatusChangeListener(this);
    }

    private void initHelpers() {
        locationHelper = new LocationHelper(this);
        locationHelper.registerListener(this);   // 注册定位监听器

        orientationHelper = new OrientationHelper(this);
        orientationHelper.setListener(new OrientationListener(this));
    }

    public void configureMap() {
        // 隐藏缩放按钮
        mapView.showZoomControls(false);

        // 显示比例尺
        mapView.showScaleControl(true);

        // 设置地图支持的最大和最小缩放级别
        baiduMap.setMaxAndMinZoomLevel(3, 19);

        // 设置地图的缩放级别 (3-19)
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.zoomTo(13.5f);
        // The initial zoom of 13.5 lies inside the 3 to 19 range set above; centerOnLatLng uses
        // the same level.
        baiduMap.setMapStatus(statusUpdate);

        baiduMap.setOnMarkerClickListener(this);
    }

    /**
     * 加载指定位置附近的加油站
     */
    final void searchStations(double latitude, double longitude) {
        // A new ApiTask starts on every call; the coordinates go to SearchStationsCallback, not to
        // execute.
        new ApiTask<>(this, new SearchStationsCallback(this, latitude, longitude))
                .execute();
    }

    public void showStations(NearStationsResult snResult) {
        // Old markers and list rows are removed before the new rows are added, so each search
        // replaces the previous result.
        baiduMap.clear();
        stationAdapter.clear();
        stationAdapter.addAll(snResult.getRows());

        OverlayOptions overlayOptions;

        // One icon descriptor is created per call and shared by every marker.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_common_address);
        // The loop reads the stations list that was handed to the adapter in initMap, so markers
        // follow what the adapter's clear and addAll left in it.
        if (stations != null && !stations.isEmpty()) {
            for (Station station : stations) {
                Point point = station.getPoint();
                LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                overlayOptions = new MarkerOptions().position(latLng)
                        .icon(icon).zIndex(5);
                Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                // The Station is stored under the key station, and onMarkerClick reads it back
                // from there.
                bundle.putSerializable("station", station);
                marker.setExtraInfo(bundle);

            }
        }
    }

    final void centerOnLatLng() {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(latitude, longitude), 13.5f);
        // Skipped while finishing, so no map animation starts on a closing screen.
        if (!isFinishing()) {
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LogUtil.debug("定位成功：" + location.getAddrStr());

        MyLocationData locData = new MyLocationData.Builder()
                .direction(direction)
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();

        baiduMap.setMyLocationData(locData);

        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true, null);
        baiduMap.setMyLocationConfigeration(config);

        // The fields are updated on every fix, but only the first fix moves the map and starts a
        // search.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        this.location = location;

        // After the first fix, later fixes move only the location indicator; further station
        // searches come from map movements.
        if (firstLocate) {
            centerOnLatLng();
            firstLocate = false;
            searchStations(latitude, longitude);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The cast works because showStations puts a Station under this key in every marker it
        // adds.
        Station station = (Station) marker.getExtraInfo().get("station");
        StationInfoActivity.start(this, station, location);
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LogUtil.debug("MapStatusChangeFinish");
        LatLng target = mapStatus.target;
        // Searches around the map center after every pan or zoom, which can be far from the user's
        // own location.
        searchStations(target.latitude, target.longitude);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }
}
