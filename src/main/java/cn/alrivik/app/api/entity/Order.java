/*
 * One consumption record: id, a time string, amount, actual amount, litres, discount, balance,
 * address, and the fuel as an OilDetail. All money and volume fields are doubles, and no relation
 * between them is enforced. For example, nothing here checks that an Amount of 300 minus a
 * DiscountAmount of 15 matches an ActualAmount of 285.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;

public class Order implements Serializable {

	private static final long serialVersionUID = 1L;

	private int Id;
	private String Time;
	private double Amount;
	private double ActualAmount;
	private double Litres;
	private double DiscountAmount;
	private double Balance;
	private String Address;
	/**
	 * The nested OilDetail's toString prints only its prices, so this class's toString shows no
	 * fuel name or id.
	 */
	private OilDetail Oil;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public double getActualAmount() {
		return ActualAmount;
	}

	public void setActualAmount(double actualAmount) {
		ActualAmount = actualAmount;
	}

	public double getLitres() {
		return Litres;
	}

	public void setLitres(double litres) {
		Litres = litres;
	}

	public double getDiscountAmount() {
		return DiscountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		DiscountAmount = discountAmount;
	}

	public double getBalance() {
		return Balance;
	}

	public void setBalance(double balance) {
		Balance = balance;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public OilDetail getOil() {
		return Oil;
	}

	public void setOil(OilDetail oil) {
		Oil = oil;
	}

	@Override
	public String toString() {
		return "Order [Id=" + Id + ", Time=" + Time + ", Amount=" + Amount
				+ ", ActualAmount=" + ActualAmount + ", Litres=" + Litres
				+ ", DiscountAmount=" + DiscountAmount + ", Balance=" + Balance
				+ ", Address=" + Address + ", Oil=" + Oil + "]";
	}

}
