/*
 * One amount option with an id, a double amount and a Sort value. Items holds a list of these.
 * Sort is only stored; nothing here orders anything by it.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;

public class Item implements Serializable {

	private static final long serialVersionUID = 1L;
	private int Id;
	private double Amount;
	private int Sort;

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

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	@Override
	public String toString() {
		return "Item [Id=" + Id + ", Amount=" + Amount + ", Sort=" + Sort + "]";
	}

}
