/*
 * Stand-in for Baidu's map SDK (a map renderer): what to add to the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
