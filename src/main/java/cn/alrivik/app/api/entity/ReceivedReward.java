/*
 * Holds one received reward, made of an amount, a source text, a creation time kept as text and an
 * integer status, with plain getters, setters and a readable toString.
 */
package cn.alrivik.app.api.entity;

public class ReceivedReward {
	
	private double Amount;// 金额
	private String Method;// 来源
	private String CreateTime;// 领取时间
	/**
	 * Status is 0 until it is set, and this class keeps no mapping from its numbers to named
	 * states.
	 */
	private int Status;// 领取状态
	

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public String getMethod() {
		return Method;
	}

	public void setMethod(String method) {
		Method = method;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	@Override
	public String toString() {
		return "ReceivedReward [Amount=" + Amount + ", Method=" + Method + ", CreateTime=" + CreateTime + ", Status="
				+ Status + "]";
	}

	
}
