/*
 * Robolectric tests for the nearby-station map. The shadow LocationManager is given a GPS fix in
 * Hangzhou. The tests then wait until the station list and the map each hold four entries, with
 * each map child treated as a marker. They cover list order and content, the cached enabled
 * stations, and toggling the list. They also cover searches when the map moves, the locate button,
 * and a marker opening station details with prices and navigation. Finally they check that later
 * fixes leave the map in place and that a failed search keeps the markers.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.alrivik.app.AppTestBase;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.NearStationsResult;
import cn.alrivik.app.cache.CacheManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationsTest extends AppTestBase {
    /**
     * Set by openNearBy(), which every test calls before using these fields.
     */
    private NearByGasStationActivity activity;
    private MapView mapView;
    private ListView list;

    /**
     * A GPS fix at the given coordinates with 30 m accuracy, stamped with the current time.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Opens the screen with the device in Hangzhou and waits for the stations around it. */
    private void openNearBy() throws Exception {
        // The last known location is set before the activity is built, so its first fix is already
        // in Hangzhou.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(30.27, 120.15));
        activity = Robolectric.buildActivity(NearByGasStationActivity.class).setup().get();
        mapView = (MapView) activity.findViewById(R.id.mapView);
        list = (ListView) activity.findViewById(R.id.station_listView);
        waitUntil(() -> list.getCount() == 4 && mapView.getChildCount() == 4);
    }

    private String row(int position, int id) {
        // Builds a fresh row view from the adapter with nothing to reuse, so any position can be
        // read whether or not it is on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private BaiduMap map() {
        return mapView.getMap();
    }

    @Test
    public void nearByShowsStationsAroundTheDevice() throws Exception {
        openNearBy();
        // nearest first, with distance and unit; the disabled and the Ningbo station are not there
        assertEquals("星途加油站（文三路店）", row(0, R.id.station_name));
        assertEquals("杭州市西湖区文三路100号", row(0, R.id.station_address));
        assertEquals("1.3km", row(0, R.id.station_distance));
        assertEquals("星途加油站（江南大道店）", row(3, R.id.station_name));
        for (int i = 0; i < 4; i++) {
            assertTrue(!row(i, R.id.station_name).contains("市心路") && !row(i, R.id.station_name).contains("中山西路"));
        }
        // The enabled stations are also cached under "enabledStations", and the count there
        // matches the four rows.
        assertEquals(4, CacheManager.getInstance().get("enabledStations", NearStationsResult.class).getCount());

        // The list starts hidden. The show-stations button reveals it, and the title's right image
        // button hides it again.
        assertEquals(View.GONE, list.getVisibility());
        activity.findViewById(R.id.show_stations_btn).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        activity.findViewById(R.id.title_right_image_btn).performClick();
        assertEquals(View.GONE, list.getVisibility());

        // moving the map searches around the new centre: Ningbo, whose station is the only one near
        map().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(29.87, 121.54), 13.5f));
        waitUntil(() -> list.getCount() == 1);
        assertEquals("星途加油站（中山西路店）", row(0, R.id.station_name));
        assertEquals(1, mapView.getChildCount());

        // the locate button brings the map back to the device
        activity.findViewById(R.id.center_my_location_btn).performClick();
        waitUntil(() -> list.getCount() == 4 && mapView.getChildCount() == 4);
    }

    @Test
    public void markerOpensStationInfoAndNavigation() throws Exception {
        openNearBy();
        // The first map child is the nearest station's marker, and clicking it starts
        // StationInfoActivity.
        mapView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationInfoActivity.class.getName(), intent.getComponent().getClassName());

        StationInfoActivity info = Robolectric.buildActivity(StationInfoActivity.class, intent).setup().get();
        assertEquals("星途加油站（文三路店）", ((TextView) info.findViewById(R.id.title_text)).getText().toString());
        assertEquals("杭州市西湖区文三路100号", ((TextView) info.findViewById(R.id.station_address)).getText().toString());
        ListView oils = (ListView) info.findViewById(R.id.listView);
        // The station lists four oils, and the first row is built fresh to read its texts.
        assertEquals(4, oils.getCount());
        View oil = oils.getAdapter().getView(0, null, oils);
        // 92#: standard 7.65, station 0.10 less, member another 0.35 less
        assertEquals("92#汽油", ((TextView) oil.findViewById(R.id.oil_name)).getText().toString());
        assertEquals("挂牌价 7.55元/升", ((TextView) oil.findViewById(R.id.oil_original_price)).getText().toString());
        assertEquals("油通价 7.20元/升", ((TextView) oil.findViewById(R.id.oil_actual_price)).getText().toString());
        assertEquals("国标价 7.65元/升", ((TextView) oil.findViewById(R.id.oil_standard_price)).getText().toString());

        info.findViewById(R.id.nav_btn).performClick();
        Intent nav = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // Navigation opens a geo URI at the station's coordinates, with its address as the label.
        // Uri.decode undoes the percent-encoding of the Chinese address.
        assertEquals("geo:30.278,120.14?q=30.278,120.14(杭州市西湖区文三路100号)", Uri.decode(nav.getDataString()));
    }

    @Test
    public void laterFixesDoNotMoveTheMapAndEachSearchReplacesTheMarkers() throws Exception {
        openNearBy();
        map().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(29.87, 121.54), 13.5f));
        waitUntil(() -> mapView.getChildCount() == 1);

        // A later fix arrives while the map shows Ningbo. The test idles, waits 300 ms of real
        // time and idles again; the single Ningbo marker is still there, so the fix did not move
        // the map.
        shadowOf(locationManager()).simulateLocation(fix(30.21, 120.21));
        idle();
        Thread.sleep(300);
        idle();
        assertEquals(1, mapView.getChildCount());
        // the later fix is still what the station info gets
        mapView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The BDLocation passed as "location" carries the later fix's latitude, checked to 1e-9.
        assertEquals(30.21, ((com.baidu.location.BDLocation) intent.getParcelableExtra("location")).getLatitude(), 1e-9);

        // a search that cannot reach the server keeps the markers and says so
        server.stop();
        map().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(30.27, 120.15), 13.5f));
        waitUntil(() -> latestToast() != null);
        // The toast is compared with the app's own string resource rather than a literal, and the
        // one marker stays.
        assertEquals(activity.getString(R.string.str_ts_network_error), latestToast());
        assertEquals(1, mapView.getChildCount());
    }
}
