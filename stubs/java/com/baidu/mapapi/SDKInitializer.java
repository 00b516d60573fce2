/*
 * Stand-in for Baidu's map SDK (a map renderer): the map here needs no setting up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
