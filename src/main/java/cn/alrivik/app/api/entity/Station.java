/*
 * Models a fuel station with an id, a name, an address, a Point coordinate, a list of OilDetail
 * prices, a distance with its unit, an enabled flag and marketing labels, all as serializable
 * fields.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 加油站
 *
 */
public class Station implements Serializable {

	private static final long serialVersionUID = 1L;

	private int Id; // 加油站Id
	private String Name; // 加油站名称
	private String Address; // 加油站地址
	/**
	 * The field has the same name as its type; in expressions such as Point = point, the simple
	 * name resolves to this field.
	 */
	private Point Point; // 经度纬度坐标
	private List<OilDetail> Oils; // 加油站加油详细价格
	/**
	 * Distance has to be read together with DistanceUnit; this class never converts or checks
	 * units, so comparing two stations needs matching units.
	 */
	private double Distance; // 距当前坐标距离
	private String DistanceUnit; // 距当前坐标距离单位
	private boolean IsEnable; // 加油站是否营业
	private List<String> Marketing; // 加油站营销优惠服务

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public Point getPoint() {
		return Point;
	}

	public void setPoint(Point point) {
		Point = point;
	}

	public List<OilDetail> getOils() {
		return Oils;
	}

	public void setOils(List<OilDetail> oils) {
		Oils = oils;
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
	 * The getter repeats the is prefix and becomes isIsEnable, so under JavaBeans naming it
	 * exposes a property named isEnable.
	 */
	public boolean isIsEnable() {
		return IsEnable;
	}

	public void setIsEnable(boolean isEnable) {
		IsEnable = isEnable;
	}

	public List<String> getMarketing() {
		return Marketing;
	}

	public void setMarketing(List<String> marketing) {
		Marketing = marketing;
	}

	@Override
	public String toString() {
		// Oils, Point and Marketing print through their own toString, so a null list shows as null
		// and an empty one as [].
		return "Station [Id=" + Id + ", Name=" + Name + ", Address=" + Address + ", Point=" + Point + ", Oils=" + Oils
				+ ", Distance=" + Distance + ", DistanceUnit=" + DistanceUnit + ", IsEnable=" + IsEnable + ", Marketing="
				+ Marketing + "]";
	}

	
}
