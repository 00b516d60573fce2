/*
 * Stand-in for Baidu's map SDK (a map renderer): the map's state. A status change applies at once
 * and is reported to the status listener; each marker is a small clickable child view of the
 * MapView that calls the marker listener. The location dot is not drawn.
 */
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private float maxZoom = 21;
    private float minZoom = 3;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus old = status;
        float zoom = Float.isNaN(update.zoom) ? old.zoom : Math.max(minZoom, Math.min(maxZoom, update.zoom));
        status = new MapStatus(update.target != null ? update.target : old.target, zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(old);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * The SDK animates the move over time, but this stub applies it at once through setMapStatus.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    /** Only markers are shown here. */
    public final Overlay addOverlay(OverlayOptions options) {
        final Marker marker = new Marker();
        ImageView view = new ImageView(mapView.getContext());
        view.setImageResource(((MarkerOptions) options).icon.resId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerListener != null) {
                    markerListener.onMarkerClick(marker);
                }
            }
        });
        int size = (int) (24 * mapView.getResources().getDisplayMetrics().density);
        mapView.addView(view, new FrameLayout.LayoutParams(size, size));
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        mapView.removeAllViews();
    }

    /**
     * The body is empty in this stub, while in the SDK this call turns the map's location layer on
     * or off.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }
}
