/*
 * Stand-in for Baidu's location SDK (a location device): receives each fix of a LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
