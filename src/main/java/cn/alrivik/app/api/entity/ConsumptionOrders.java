/*
 * Response holding a list of Order records and a separate Count, with the ApiResult status. There
 * is no toString override here, so printing an instance uses the ApiResult version and shows no
 * orders.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class ConsumptionOrders extends ApiResult {

	private static final long serialVersionUID = 1L;
	private int Count;
	private List<Order> Orders;

	public List<Order> getOrders() {
		return Orders;
	}

	public void setOrders(List<Order> orders) {
		Orders = orders;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

}
