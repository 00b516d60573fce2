/*
 * Describes one recharge record as plain serializable fields, with the time and payment channel
 * kept as text and the amount as a double.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;

/**
 * 充值记录
 *
 */
public class ReChargeLog implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private int Id; // 充值记录Id
	private String Time; // 充值时间
	private String PayType; // 充值支付渠道
	private String RechargeType; // 充值类型(比如 微信H5,支付宝等待)
	private double Amount; // 充值金额
	
	public int getId() {
		return Id;
	}

	/**
	 * Setters assign a capitalized field from a lowercase parameter; this works without this. only
	 * because the two names differ in case.
	 */
	public void setId(int id) {
		Id = id;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public String getRechargeType() {
		return RechargeType;
	}

	public void setRechargeType(String rechargeType) {
		RechargeType = rechargeType;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	@Override
	public String toString() {
		// Concatenating a double uses its default string form, so an amount of 100 prints as
		// Amount=100.0.
		return "ReChargeLog [Id=" + Id + ", Time=" + Time + ", PayType=" + PayType + ", RechargeType=" + RechargeType
				+ ", Amount=" + Amount + "]";
	}

}
