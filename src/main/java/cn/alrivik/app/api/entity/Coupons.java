/*
 * Response listing Coupon rows with a Count, plus the ApiResult status. Count and the list length
 * are stored independently of each other.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class Coupons extends ApiResult{

	private static final long serialVersionUID = 1L;
	private int Count;
	private List<Coupon> Rows;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public List<Coupon> getRows() {
		return Rows;
	}

	public void setRows(List<Coupon> rows) {
		Rows = rows;
	}

}
