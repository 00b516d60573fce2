/*
 * Map coordinate made of a longitude and a latitude, both plain doubles, used by NearStation.
 * Neither value is range-checked, so swapped or out-of-range values go unnoticed. toString prints
 * longitude first.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;

public class Point implements Serializable {

	private static final long serialVersionUID = 1L;
	private double Longitude;
	private double Latitude;
	
	public double getLongitude() {
		return Longitude;
	}
	public void setLongitude(double longitude) {
		Longitude = longitude;
	}
	public double getLatitude() {
		return Latitude;
	}
	public void setLatitude(double latitude) {
		Latitude = latitude;
	}
	@Override
	public String toString() {
		return "Point [Longitude=" + Longitude + ", Latitude=" + Latitude + "]";
	}
	
	
}
