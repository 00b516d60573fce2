/*
 * Carries one quick-pay order, made of an Id, an amount, an Oil and a CommonItem for the station,
 * which is filled through setters and read back through getters.
 */
package cn.alrivik.app.api.entity;

/**
 * 快捷支付订单
 */
public class QuickPayOrder extends ApiResult {
	private static final long serialVersionUID = 1L;
	
	
	private int Id; // 快捷支付订单Id
	private double Amount; // 消费订单金额
	/**
	 * The field has the same name as its type; inside expressions such as Oil = oil, the simple
	 * name resolves to the field, not the class.
	 */
	private Oil Oil;
	private CommonItem Station;
	
	public int getId() {
		return Id;
	}
	
	public void setId(int id) {
		Id = id;
	}
	
	public double getAmount() {
		return Amount;
	}
	
	public void setAmount(double amount) {
		Amount = amount;
	}
	
	public Oil getOil() {
		return Oil;
	}
	
	public void setOil(Oil oil) {
		Oil = oil;
	}
	
	public CommonItem getStation() {
		return Station;
	}
	
	public void setStation(CommonItem station) {
		Station = station;
	}
	
	@Override
	public String toString() {
		return "QuickPayOrder{" +
				"Id=" + Id +
				", Amount=" + Amount +
				", Oil=" + Oil +
				", Station=" + Station +
				'}';
	}
	
}
