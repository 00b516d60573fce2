/*
 * Stand-in for Baidu's map SDK (a map renderer): a change of centre and/or zoom level.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;  // null: the centre stays
    final float zoom;     // NaN: the zoom stays

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
