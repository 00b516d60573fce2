/*
 * One station entry: station id and name, the member's account balance, a price, a logo address
 * and a list of slogan lines. The class is Serializable but declares no serialVersionUID, so the
 * runtime computes one from the class's structure, and adding or removing a field changes it.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;
import java.util.List;

public class CommonItem implements Serializable {
	private int StationId;//加油站ID
	private String StationName;//加油站名称
	/**
	 * A double, so money carries binary rounding. For example, adding 0.1 and 0.2 gives
	 * 0.30000000000000004, so format or round the value before showing or comparing it.
	 */
	private double AccountBalance;//会员账户金额
	private double Price;//加油站充多少金额的价格
	private String LogoUrl;//加油站图标URL
	/**
	 * Null until set. Code that loops over it must handle that case.
	 */
	private List<String> Slogans;

	public int getStationId() {
		return StationId;
	}

	public void setStationId(int stationId) {
		this.StationId = stationId;
	}

	public String getStationName() {
		return StationName;
	}

	public void setStationName(String stationName) {
		this.StationName = stationName;
	}

	public double getAccountBalance() {
		return AccountBalance;
	}

	public void setAccountBalance(double accountBalance) {
		this.AccountBalance = accountBalance;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		this.Price = price;
	}

	public String getLogoUrl() {
		return LogoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.LogoUrl = logoUrl;
	}

	public List<String> getSlogans() {
		return Slogans;
	}

	public void setSlogans(List<String> slogans) {
		this.Slogans = slogans;
	}

	@Override
	public String toString() {
		return "CommonItem{" +
				"StationId=" + StationId +
				", StationName='" + StationName + '\'' +
				", AccountBalance=" + AccountBalance +
				", Price=" + Price +
				", LogoUrl='" + LogoUrl + '\'' +
				", Slogans=" + Slogans +
				'}';
	}
}
