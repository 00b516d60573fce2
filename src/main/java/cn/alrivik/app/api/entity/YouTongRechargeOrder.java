/*
 * Describes one recharge order as an API result, made of a log id, a creation time, a status and a
 * payment mode as text, an amount and a station name.
 */
package cn.alrivik.app.api.entity;

/**
 * 一通卡充值订单
 */
public class YouTongRechargeOrder extends ApiResult {
	
	private int RechargeLogId; //	加油记录Id
	private String CreateTime; //	生成时间
	/**
	 * Status and PaymentMode are free text, and no set of allowed values is checked here, so any
	 * string a setter receives is kept.
	 */
	private String Status; //		充值状态
	private String PaymentMode; //	付款方式
	/**
	 * Amount is 0.0 until it is set, and toString then prints it as Amount=0.0.
	 */
	private double Amount; //		本金或充值额
	private String StationName; //	加油站
	
	
	public int getRechargeLogId() {
		return RechargeLogId;
	}

	public void setRechargeLogId(int rechargeLogId) {
		RechargeLogId = rechargeLogId;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getPaymentMode() {
		return PaymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		PaymentMode = paymentMode;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public String getStationName() {
		return StationName;
	}

	public void setStationName(String stationName) {
		StationName = stationName;
	}

	@Override
	public String toString() {
		// Strings print in single quotes, so an unset StationName shows as StationName='null'
		// while RechargeLogId prints as a bare number.
		return "YouTongRechargeOrder{" +
				"RechargeLogId=" + RechargeLogId +
				", CreateTime='" + CreateTime + '\'' +
				", Status='" + Status + '\'' +
				", PaymentMode='" + PaymentMode + '\'' +
				", Amount=" + Amount +
				", StationName='" + StationName + '\'' +
				'}';
	}
}
