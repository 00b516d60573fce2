/*
 * Stand-in for Baidu's map SDK (a map renderer): a marker on the map (shown as a child view of the MapView).
 */
package com.baidu.mapapi.map;

public final class Marker extends Overlay {
    Marker() {
    }
}
