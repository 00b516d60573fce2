/*
 * One nearby station: a name, a map Point, a distance with its unit as separate text, an enabled
 * flag, fuel types with prices as OilDetail, and marketing lines. Distance is a bare number that
 * only has a meaning when read together with DistanceUnit. For example, a value of 1.2 says
 * nothing until it is paired with its unit string.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class NearStation{

	private String Name;
	private Point Point;
	private double Distance;
	private String DistanceUnit;
	
	/**
	 * This is a primitive flag, so it reads false unless a setter assigns it.
	 */
	private boolean IsEnable;
	private List<OilDetail> Oils;
	
	//营销活动
	private List<String> Marketing;
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public Point getPoint() {
		return Point;
	}
	public void setPoint(Point point) {
		Point = point;
	}
	
	public double getDistance() {
		return Distance;
	}
	public void setDistance(double distance) {
		Distance = distance;
	}
	public String getDistanceUnit() {
		return DistanceUnit;
	}
	public void setDistanceUnit(String distanceUnit) {
		DistanceUnit = distanceUnit;
	}
	/**
	 * Named isIsEnable after the field IsEnable. Under bean naming, the derived property is
	 * isEnable.
	 */
	public boolean isIsEnable() {
		return IsEnable;
	}
	public void setIsEnable(boolean isEnable) {
		IsEnable = isEnable;
	}
	
	public List<OilDetail> getOils() {
		return Oils;
	}
	public void setOils(List<OilDetail> oils) {
		Oils = oils;
	}
	public List<String> getMarketing() {
		return Marketing;
	}
	public void setMarketing(List<String> marketing) {
		Marketing = marketing;
	}
	@Override
	public String toString() {
		return "NearStation [Name=" + Name + ", Point=" + Point + ", Distance="
				+ Distance + ", DistanceUnit=" + DistanceUnit + ", IsEnable="
				+ IsEnable + ", Oils=" + Oils + ", Marketing=" + Marketing
				+ "]";
	}
	
	
}
