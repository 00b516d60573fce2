/*
 * One coupon: id, face value, minimum spend, an integer status, a station name, and expiry and use
 * times kept as strings. The meanings of the status values are not defined here, and the amounts
 * are doubles. With no toString override, an instance prints in the default Object form.
 */
package cn.alrivik.app.api.entity;

public class Coupon {

	private int Id;
	private double Value;
	//失效时间
	private String ExpireTime;
	//使用日期
	private String UsedTime;
	//最低消费
	private double Minimum;
	//状态
	private int Status;
	//加油站名称
	private String StationName;

	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public double getValue() {
		return Value;
	}
	public void setValue(double value) {
		Value = value;
	}
	public String getExpireTime() {
		return ExpireTime;
	}
	public void setExpireTime(String expireTime) {
		ExpireTime = expireTime;
	}
	public String getUsedTime() {
		return UsedTime;
	}
	public void setUsedTime(String usedTime) {
		UsedTime = usedTime;
	}
	public double getMinimum() {
		return Minimum;
	}
	public void setMinimum(double minimum) {
		Minimum = minimum;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getStationName() {
		return StationName;
	}
	public void setStationName(String stationName) {
		StationName = stationName;
	}






}
