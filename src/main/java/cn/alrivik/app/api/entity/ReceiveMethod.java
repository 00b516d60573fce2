/*
 * Describes one way of receiving an amount, with an id, a number, a display title, an amount and
 * an on/off flag, as a serializable value holder.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;

public class ReceiveMethod implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	private int MethodId; // 领取方式Id
	private int Number; // 编号
	private String Title; // 领取方式，直接显示
	private double Amount; // 领取金额
	private boolean Enable; // 是否可领取
	
	public int getMethodId() {
		return MethodId;
	}
	
	public void setMethodId(int methodId) {
		MethodId = methodId;
	}
	
	public int getNumber() {
		return Number;
	}
	
	public void setNumber(int number) {
		Number = number;
	}
	
	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	/**
	 * The boolean getter uses the is prefix, so under JavaBeans naming the property is enable;
	 * Enable stays false until a setter changes it.
	 */
	public boolean isEnable() {
		return Enable;
	}

	public void setEnable(boolean enable) {
		Enable = enable;
	}

	@Override
	public String toString() {
		// Strings print without quotes, so an unset Title appears as Title=null.
		return "ReceiveMethod [MethodId=" + MethodId + ", Number=" + Number + ", Title=" + Title + ", Amount=" + Amount
				+ ", Enable=" + Enable + "]";
	}

	
}
