/*
 * Stand-in for Baidu's map SDK (a map renderer): a marker's image, as a drawable resource.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
