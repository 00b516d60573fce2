/*
 * Implements the ApiTask callback that fetches stations near a position. request sends the
 * latitude and longitude captured at construction. onResult caches a successful reply and passes
 * it to the activity for display.
 */
package cn.alrivik.app.activity;

import cn.alrivik.app.api.entity.NearStationsResult;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.net.ApiClient;
import cn.alrivik.app.util.ApiTask;
import cn.alrivik.app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchStationsCallback implements ApiTask.Callback<NearStationsResult> {
    private final NearByGasStationActivity activity;
    private final double latitude;
    private final double longitude;

    public SearchStationsCallback(NearByGasStationActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public NearStationsResult request() {
        Map<String, Object> params = new HashMap<>();
        // Only the coordinates are sent; unlike the account-based calls, this request passes no
        // login token.
        params.put("Latitude", latitude);
        params.put("Longitude", longitude);
        return ApiClient.getInstance().getNearStations(params);
    }

    @Override
    public void onResult(NearStationsResult result) {
        if (!ToastUtil.showIfFailed(activity, result)) {
            // The reply is cached under "enabledStations" before it is displayed, so other code
            // reading that key gets the same result the screen shows.
            CacheManager.getInstance().put("enabledStations", result);
            activity.showStations(result);
        }
    }
}
